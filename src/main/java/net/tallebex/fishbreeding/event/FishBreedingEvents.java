/*
 * Hooks NeoForge game events into the breeding logic on the server. Interacting with a fish while
 * holding dried kelp or a water bucket is routed to FishBreedingLogic. Each fish tick runs the
 * logic's update. Fish that join a level get a breed goal, a replacement player-avoid goal and any
 * pending bucket cooldown. A right-click on a block with a mob bucket that still has cooldown
 * records a pending release, and the join handler consumes it later, so the click must come before
 * the fish joins. Item tooltips show a bucket's remaining cooldown.
 */
package net.tallebex.fishbreeding.event;

import net.tallebex.fishbreeding.FishBreedingMod;
import net.tallebex.fishbreeding.init.ModAttachments;
import net.tallebex.fishbreeding.logic.BucketReleaseTracker;
import net.tallebex.fishbreeding.logic.FishBreedGoal;
import net.tallebex.fishbreeding.logic.FishBreedingLogic;
import net.minecraft.ChatFormatting;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.network.chat.Component;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.EntitySelector;
import net.minecraft.world.entity.ai.goal.AvoidEntityGoal;
import net.minecraft.world.entity.animal.fish.AbstractFish;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.MobBucketItem;
import net.minecraft.world.level.Level;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.event.entity.EntityJoinLevelEvent;
import net.neoforged.neoforge.event.entity.player.ItemTooltipEvent;
import net.neoforged.neoforge.event.entity.player.PlayerInteractEvent;
import net.neoforged.neoforge.event.tick.EntityTickEvent;

@EventBusSubscriber(modid = FishBreedingMod.MOD_ID)
public class FishBreedingEvents {

    @SubscribeEvent
    public static void on_entity_interact(final PlayerInteractEvent.EntityInteract Event) {
        if (!(Event.getTarget() instanceof AbstractFish Fish)) {
            return;
        }
        Player player = Event.getEntity();
        ItemStack Held = player.getItemInHand(Event.getHand());
        InteractionResult Result;
        // Any other held item returns without touching the event, so vanilla interaction is
        // unchanged.
        if (Held.is(Items.DRIED_KELP)) {
            Result = FishBreedingLogic.try_feed(Fish, player, Held);
        } else if (Held.is(Items.WATER_BUCKET)) {
            Result = FishBreedingLogic.try_bucket_pickup(Fish, player, Event.getHand(), Held);
        } else {
            return;
        }

        // A PASS result leaves the event running so vanilla handling still applies. Any other
        // result becomes the interaction outcome and cancels the event, which keeps vanilla
        // handling, such as the bucket pickup, from also running.
        if(Result != InteractionResult.PASS) {
            Event.setCancellationResult(Result);
            Event.setCanceled(true);
        }

    }

    @SubscribeEvent
    public static void on_entity_tick(final EntityTickEvent.Post Event) {
        if (!(Event.getEntity() instanceof AbstractFish Fish)) {
            return;
        }
        // The breeding update runs only on the server.
        if (Fish.level().isClientSide()) {
            return;
        }
        FishBreedingLogic.tick(Fish);
    }

    @SubscribeEvent
    public static void on_entity_join(final EntityJoinLevelEvent Event) {
        if (Event.getLevel().isClientSide()) {
            return;
        }
        if (!(Event.getEntity() instanceof AbstractFish Fish)) {
            return;
        }
        // Fish that are not breedable keep their vanilla goals and receive no pending cooldown.
        if (!FishBreedingLogic.is_breedable(Fish)) {
            return;
        }

        // Inject FishBreedGoal additively – the existing goals are untouched.
        Fish.goalSelector.addGoal(3, new FishBreedGoal(Fish, 1.0));

        // Replace any avoid goal with one that ignores players while this fish
        // has love time, or while the player holds dried kelp.
        install_avoid_player_goal(Fish);

        // Apply a pending bucket release cooldown registered at this fish's
        // position, if any.
        BucketReleaseTracker.try_apply(Fish);
    }

    private static void install_avoid_player_goal(AbstractFish fish) {
        // Every AvoidEntityGoal is removed, whatever class it targets. The player-only replacement
        // then goes in at priority 2, one step ahead of the breed goal at 3.
        fish.goalSelector.removeAllGoals(g -> g instanceof AvoidEntityGoal);
        fish.goalSelector.addGoal(2, new AvoidEntityGoal<>(
                fish,
                Player.class,
                8.0F,
                1.6,
                1.4,
                entity -> {
                    if (!EntitySelector.NO_SPECTATORS.test(entity)) {
                        return false;
                    }
                    // Love time is read from this fish, not from the player, so a fish in love
                    // stops fleeing from every player.
                    if (fish.getData(ModAttachments.LOVE_TIME) > 0) {
                        return false;
                    }
                    // The cast holds because the goal only searches for Player entities.
                    Player player = (Player) entity;
                    if (player.getMainHandItem().is(Items.DRIED_KELP)) {
                        return false;
                    }

                    if (player.getOffhandItem().is(Items.DRIED_KELP)) {
                        return false;
                    }
                    return true;
                }
        ));
    }

    // If the held mob bucket still carries a breeding cooldown, register a
    // pending release at both the clicked block and the face-adjacent position.
    @SubscribeEvent
    public static void on_right_click_block(final PlayerInteractEvent.RightClickBlock Event) {
        if (Event.getLevel().isClientSide()) {
            return;
        }
        ItemStack Stack = Event.getItemStack();
        if (!(Stack.getItem() instanceof MobBucketItem)) {
            return;
        }
        Level level = Event.getLevel();
        long now = level.getGameTime();
        long deadline = FishBreedingLogic.read_bucket_deadline(Stack);
        // A deadline at or before the current game time means no cooldown is left, so nothing is
        // recorded.
        if (deadline <= now) {
            return;
        }
        BlockPos Clicked = Event.getPos();
        Direction Face = Event.getFace();

        // Both positions are pushed so the release matches whether the fish appears in the clicked
        // block or in the block next to the clicked face. For example, clicking the top face of a
        // block at y 64 also records y 65.
        BucketReleaseTracker.push(level.dimension(), Clicked, deadline, now);
        if (Face != null) {
            BucketReleaseTracker.push(level.dimension(), Clicked.relative(Face), deadline, now);
        }
    }

    @SubscribeEvent
    public static void on_item_tooltip(final ItemTooltipEvent Event) {
        Player player = Event.getEntity();
        // Tooltips can be built without a player, and then no cooldown line is added.
        if (player == null) {
            return;
        }

        ItemStack Stack = Event.getItemStack();
        int Remaining = FishBreedingLogic.remaining_bucket_cooldown(Stack, player.level().getGameTime());
        if (Remaining <= 0) {
            return;
        }

        // Ticks become whole seconds at 20 per second, with leftover ticks dropped. For example,
        // 2450 ticks give 122 seconds, shown as "2:02".
        int TotalSeconds = Remaining / 20;
        int Minutes = TotalSeconds / 60;
        String TimeText = String.format("%d:%02d", Minutes, TotalSeconds % 60);

        Event.getToolTip().add(Component.translatable("tooltip.fishbreeding.breed_cooldown", TimeText).withStyle(ChatFormatting.GRAY));
    }

}
