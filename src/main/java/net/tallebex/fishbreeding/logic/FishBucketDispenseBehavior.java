/*
 * Wraps another dispenser behavior for fish buckets. Before delegating, a bucket whose breeding
 * deadline lies in the future has its dimension, target block, deadline and the current time
 * pushed to BucketReleaseTracker; the wrapped behavior then dispenses exactly as it would alone.
 */
package net.tallebex.fishbreeding.logic;

import net.minecraft.core.BlockPos;
import net.minecraft.core.dispenser.BlockSource;
import net.minecraft.core.dispenser.DispenseItemBehavior;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.DispenserBlock;

public class FishBucketDispenseBehavior implements DispenseItemBehavior {
    private final DispenseItemBehavior wrapped;

    public FishBucketDispenseBehavior(DispenseItemBehavior wrapped) {
        this.wrapped = wrapped;
    }

    @Override
    public ItemStack dispense(BlockSource source, ItemStack stack) {
        long deadline = FishBreedingLogic.read_bucket_deadline(stack);
        Level level = source.level();
        long now = level.getGameTime();
        // The missing-deadline marker and past deadlines both fail this test, so only buckets with
        // cooldown left are recorded.
        if (deadline > now) {
            BlockPos target = source.pos().relative(source.state().getValue(DispenserBlock.FACING));
            BucketReleaseTracker.push(level.dimension(), target, deadline, now);
        }
        return wrapped.dispense(source, stack);
    }
}
