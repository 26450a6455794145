// Stand-in for Minecraft's Player.
package net.minecraft.world.entity.player;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.MobBucketItem;
import net.minecraft.world.level.Level;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.entity.player.PlayerInteractEvent;

public class Player extends Entity {
    private final Abilities abilities = new Abilities();
    private ItemStack mainHand = ItemStack.EMPTY;
    private ItemStack offHand = ItemStack.EMPTY;
    private boolean spectator;
    public Player(Level level) { super(EntityType.PLAYER, level); }
    public ItemStack getItemInHand(InteractionHand hand) { return hand == InteractionHand.MAIN_HAND ? mainHand : offHand; }

    public void setItemInHand(InteractionHand hand, ItemStack stack) {
        if (hand == InteractionHand.MAIN_HAND) {
            mainHand = stack;
        } else { offHand = stack; }
    }

    public ItemStack getMainHandItem() { return mainHand; }
    public ItemStack getOffhandItem() { return offHand; }
    public Abilities getAbilities() { return abilities; }

    @Override
    public boolean isSpectator() { return spectator; }
    public void setSpectator(boolean spectator) { this.spectator = spectator; }

    public InteractionResult interactOn(Entity target, InteractionHand hand) {
        PlayerInteractEvent.EntityInteract event = NeoForge.EVENT_BUS.post(new PlayerInteractEvent.EntityInteract(this, hand, target));
        return event.isCanceled() ? event.getCancellationResult() : target.interact(this, hand);
    }

    // A fish bucket releases its fish into the block against the clicked face and leaves water.
    public InteractionResult useItemOn(InteractionHand hand, BlockPos pos, Direction face) {
        if (NeoForge.EVENT_BUS.post(new PlayerInteractEvent.RightClickBlock(this, hand, pos, face)).isCanceled()) { return InteractionResult.PASS; }
        ItemStack stack = getItemInHand(hand);
        if (!(stack.getItem() instanceof MobBucketItem bucket)) { return InteractionResult.PASS; }
        bucket.checkExtraContent(this, level(), stack, pos.relative(face));
        setItemInHand(hand, new ItemStack(Items.WATER_BUCKET));
        return InteractionResult.SUCCESS;
    }
}
