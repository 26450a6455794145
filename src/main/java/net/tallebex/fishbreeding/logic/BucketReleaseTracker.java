package net.tallebex.fishbreeding.logic;

import java.util.ArrayDeque;
import java.util.Deque;
import java.util.Iterator;

import net.tallebex.fishbreeding.init.ModAttachments;
import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.entity.animal.fish.AbstractFish;
import net.minecraft.world.level.Level;

/**
 * Tracks "pending releases" so that when a player right-clicks a block with a
 * fish bucket that still has a breeding cooldown remaining, a fish that joins
 * the level at that position shortly afterwards inherits the remaining
 * cooldown.
 *
 * <p>Entries are keyed on dimension and block position and expire after
 * {@link #TTL_TICKS} ticks.
 */
public final class BucketReleaseTracker {
    private BucketReleaseTracker() {}

    private record PendingRelease(ResourceKey<Level> Dimension, BlockPos Pos, long DeadlineGameTime, long PushedAtGameTime) {}

    /**
     * New entries go to the head, so iteration in try_apply meets the most recent match first.
     */
    private static final Deque<PendingRelease> QUEUE = new ArrayDeque<>();

    // Pushes older than this window are dropped so stale entries can not
    // accumulate.
    private static final long TTL_TICKS = 3L;

    public static void push(ResourceKey<Level> Dimension, BlockPos Pos, long DeadlineGameTime, long NowGameTime) {
        // Eviction on every push keeps the queue limited to the last few ticks.
        evict_stale(NowGameTime);
        QUEUE.addFirst(new PendingRelease(Dimension, Pos, DeadlineGameTime, NowGameTime));
    }

    // Pulls the most-recent matching pending release and writes the remaining
    // ticks onto the fish as BREED_COOLDOWN. No-op when no release is pending
    // for the fish's current block, or when the pending release has expired.
    public static void try_apply(AbstractFish Fish) {
        if (QUEUE.isEmpty() ) {
            return;
        }

        Level level = Fish.level();
        long now = level.getGameTime();

        ResourceKey<Level> dim = level.dimension();
        BlockPos pos = Fish.blockPosition();

        Iterator<PendingRelease> iterator = QUEUE.iterator();
        while (iterator.hasNext()) {
            PendingRelease Entry = iterator.next();
            // An entry stays valid while its age is at most TTL_TICKS; e.g. pushed at 100, it is
            // still usable at 103 and dropped at 104.
            if (now - Entry.PushedAtGameTime > TTL_TICKS) {
                iterator.remove();
                continue;
            }

            // Entries for other positions stay queued for their own fish.
            if (!Entry.Dimension.equals(dim) || !Entry.Pos.equals(pos) ) {
                continue;
            }

            long Remaining = Entry.DeadlineGameTime - now;
            // The cooldown is overwritten rather than added to.
            if (Remaining > 0) {
                // Clamped because the attachment holds an int.
                Fish.setData(ModAttachments.BREED_COOLDOWN, (int) Math.min(Integer.MAX_VALUE, Remaining));
            }

            // The entry is consumed even when nothing was written, so one release is applied to at
            // most one fish.
            iterator.remove();
            return;
        }
    }

    private static void evict_stale(long NowGameTime) {
        // Same age rule as in try_apply.
        QUEUE.removeIf(Entry -> NowGameTime - Entry.PushedAtGameTime > TTL_TICKS);
    }
}
