// Minecraft stand-in; plain, the flight itself is not simulated.
package net.minecraft.world.entity.ai.goal;

import java.util.EnumSet;
import java.util.function.Predicate;

import net.minecraft.world.entity.*;

public class AvoidEntityGoal<T extends Entity> extends Goal {
    private final Mob mob;
    private final Class<T> avoidClass;
    private final float maxDist;
    private final Predicate<Entity> avoidPredicate;

    /**
     * Both speed modifiers are ignored.
     */
    public AvoidEntityGoal(Mob mob, Class<T> avoidClass, float maxDist, double walkSpeedModifier, double sprintSpeedModifier, Predicate<Entity> avoidPredicate) {
        this.mob = mob;
        this.avoidClass = avoidClass;
        this.maxDist = maxDist;
        this.avoidPredicate = avoidPredicate;
        setFlags(EnumSet.of(Flag.MOVE));
    }

    @Override
    public boolean canUse() {
        // True whenever a matching entity is in range, with no need for a place to flee to, which
        // Minecraft's goal requires.
        return mob.level().getEntitiesOfClass(avoidClass, mob.getBoundingBox().inflate(maxDist)).stream()
                .anyMatch(entity -> mob.distanceToSqr(entity) <= maxDist * maxDist && avoidPredicate.test(entity));
    }
}
