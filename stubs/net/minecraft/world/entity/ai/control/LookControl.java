// Stand-in for Minecraft's LookControl: plain, the mob's look is not simulated.
package net.minecraft.world.entity.ai.control;

import net.minecraft.world.entity.Entity;

public class LookControl {
    public void setLookAt(Entity target, float maxYRotChange, float maxXRotChange) {
    }
}
