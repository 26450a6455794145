// Minecraft stand-in: swims straight toward the target, no path finding.
package net.minecraft.world.entity.ai.navigation;

import net.minecraft.world.entity.*;

public class PathNavigation {
    private static final double STEP = 0.25;
    private final Mob mob;
    public PathNavigation(Mob mob) { this.mob = mob; }

    public boolean moveTo(Entity target, double speed) {
        double distance = Math.sqrt(mob.distanceToSqr(target));
        if (distance == 0.0) { return true; }
        double part = Math.min(distance, STEP * speed) / distance;
        mob.snapTo(mob.getX() + (target.getX() - mob.getX()) * part, mob.getY() + (target.getY() - mob.getY()) * part,
                mob.getZ() + (target.getZ() - mob.getZ()) * part, mob.getYRot(), 0.0F);
        // Always true, where Minecraft's gives false when no path is found.
        return true;
    }
}
