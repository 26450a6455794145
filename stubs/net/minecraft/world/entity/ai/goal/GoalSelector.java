// Minecraft stand-in: runs a mob's goals by priority, a lower number first.
package net.minecraft.world.entity.ai.goal;

import java.util.*;
import java.util.function.Predicate;

public class GoalSelector {
    private final Map<Goal, Integer> availableGoals = new LinkedHashMap<>();
    private final Set<Goal> running = new HashSet<>();

    public void addGoal(int priority, Goal goal) { availableGoals.put(goal, priority); }
    public void removeAllGoals(Predicate<Goal> filter) { availableGoals.keySet().removeIf(filter); }
    // Each goal with its priority, in the order added.
    public Map<Goal, Integer> getAvailableGoals() { return availableGoals; }

    // Stops goals that can't go on, starts those that can whose controls no running goal of the
    // same or a higher priority holds, then ticks the running ones.
    public void tick() {
        running.retainAll(availableGoals.keySet());
        for (Goal goal : Set.copyOf(running)) {
            if (!goal.canContinueToUse()) {
                running.remove(goal);
                goal.stop();
            }
        }
        availableGoals.forEach((goal, priority) -> {
            if (!running.contains(goal) && isFree(goal, priority) && goal.canUse()) {
                running.add(goal);
                goal.start();
            }
        });
        availableGoals.keySet().stream().filter(running::contains).forEach(Goal::tick);
    }

    private boolean isFree(Goal candidate, int priority) {
        return running.stream().noneMatch(goal -> availableGoals.get(goal) <= priority && !Collections.disjoint(goal.getFlags(), candidate.getFlags()));
    }
}
