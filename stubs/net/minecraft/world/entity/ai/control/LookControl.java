// Minecraft stand-in; plain.
package net.minecraft.world.entity.ai.control;

import net.minecraft.world.entity.Entity;

public class LookControl {
    /**
     * Does nothing here, where Minecraft's turns the head toward the target.
     */
    public void setLookAt(Entity target, float maxYRotChange, float maxXRotChange) { }
}
