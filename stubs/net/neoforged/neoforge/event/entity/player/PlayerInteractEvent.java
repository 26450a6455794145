// Stand-in for NeoForge.
package net.neoforged.neoforge.event.entity.player;

import net.minecraft.core.*;
import net.minecraft.world.*;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.neoforged.bus.api.ICancellableEvent;
import net.neoforged.neoforge.event.entity.EntityEvent;

public abstract class PlayerInteractEvent extends EntityEvent {
    private final InteractionHand hand;

    protected PlayerInteractEvent(Player player, InteractionHand hand) {
        super(player);
        this.hand = hand;
    }

    @Override
    public Player getEntity() { return (Player) super.getEntity(); }
    public InteractionHand getHand() { return hand; }
    public ItemStack getItemStack() { return getEntity().getItemInHand(hand); }
    public Level getLevel() { return getEntity().level(); }

    public static class EntityInteract extends PlayerInteractEvent implements ICancellableEvent {
        private final Entity target;
        private InteractionResult cancellationResult = InteractionResult.PASS;

        public EntityInteract(Player player, InteractionHand hand, Entity target) {
            super(player, hand);
            this.target = target;
        }

        public Entity getTarget() { return target; }
        public InteractionResult getCancellationResult() { return cancellationResult; }
        public void setCancellationResult(InteractionResult result) { this.cancellationResult = result; }
    }

    /**
     * Has no cancellation result or use-block and use-item switches, which NeoForge's event
     * carries.
     */
    public static class RightClickBlock extends PlayerInteractEvent implements ICancellableEvent {
        private final BlockPos pos;
        private final Direction face;

        public RightClickBlock(Player player, InteractionHand hand, BlockPos pos, Direction face) {
            super(player, hand);
            this.pos = pos;
            this.face = face;
        }

        public BlockPos getPos() { return pos; }
        public Direction getFace() { return face; }
    }
}
