// Stand-in for Minecraft.
package net.minecraft.world.entity.player;

import java.util.*;

import net.minecraft.core.*;
import net.minecraft.world.*;
import net.minecraft.world.entity.*;
import net.minecraft.world.item.*;
import net.minecraft.world.level.Level;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.entity.player.PlayerInteractEvent;

public class Player extends Entity {
    private final Abilities abilities = new Abilities();
    private final Map<InteractionHand, ItemStack> hands = new EnumMap<>(InteractionHand.class);
    private boolean spectator;
    public Player(Level level) { super(EntityType.PLAYER, level); }
    public ItemStack getItemInHand(InteractionHand hand) { return hands.getOrDefault(hand, ItemStack.EMPTY); }
    public void setItemInHand(InteractionHand hand, ItemStack stack) { hands.put(hand, stack); }
    public ItemStack getMainHandItem() { return getItemInHand(InteractionHand.MAIN_HAND); }
    public ItemStack getOffhandItem() { return getItemInHand(InteractionHand.OFF_HAND); }
    public Abilities getAbilities() { return abilities; }

    @Override
    public boolean isSpectator() { return spectator; }
    public void setSpectator(boolean spectator) { this.spectator = spectator; }

    /**
     * Skips Minecraft's spectator case and the held item's own use on the entity.
     */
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
        // Minecraft places water in the block and leaves an empty bucket, or the full one in
        // creative.
        setItemInHand(hand, new ItemStack(Items.WATER_BUCKET));
        return InteractionResult.SUCCESS;
    }
}
