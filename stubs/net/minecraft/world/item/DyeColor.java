// Stand-in for Minecraft.
package net.minecraft.world.item;

import java.util.Locale;

public enum DyeColor {
    /**
     * Seven colours in another order, so ordinals differ from Minecraft's sixteen.
     */
    WHITE, ORANGE, LIME, PINK, GRAY, BLUE, RED;

    public String getName() { return name().toLowerCase(Locale.ROOT); }
}
