// Stand-in for Minecraft's GoalSelector: runs a mob's goals by priority, a lower number first.
package net.minecraft.world.entity.ai.goal;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.function.Predicate;

public class GoalSelector {
    private final List<WrappedGoal> availableGoals = new ArrayList<>();

    public void addGoal(int priority, Goal goal) {
        availableGoals.add(new WrappedGoal(priority, goal));
    }

    public void removeAllGoals(Predicate<Goal> filter) {
        availableGoals.removeIf(wrapped -> filter.test(wrapped.getGoal()));
    }

    public List<WrappedGoal> getAvailableGoals() {
        return availableGoals;
    }

    // Stops the goals that can't continue, starts those that can use and whose controls no running
    // goal of the same or a higher priority holds, then ticks the running ones.
    public void tick() {
        for (WrappedGoal wrapped : availableGoals) {
            if (wrapped.isRunning() && !wrapped.getGoal().canContinueToUse()) {
                wrapped.stop();
            }
        }
        for (WrappedGoal wrapped : availableGoals) {
            if (!wrapped.isRunning() && isFree(wrapped) && wrapped.getGoal().canUse()) {
                wrapped.start();
            }
        }
        for (WrappedGoal wrapped : availableGoals) {
            if (wrapped.isRunning()) {
                wrapped.getGoal().tick();
            }
        }
    }

    private boolean isFree(WrappedGoal candidate) {
        return availableGoals.stream().noneMatch(other -> other.isRunning() && other.getPriority() <= candidate.getPriority()
                && !Collections.disjoint(other.getGoal().getFlags(), candidate.getGoal().getFlags()));
    }
}
