// Stand-in for Minecraft.
package net.minecraft.core.component;

import net.minecraft.world.entity.animal.fish.*;
import net.minecraft.world.item.DyeColor;
import net.minecraft.world.item.component.CustomData;

public class DataComponents {
    /**
     * Bare keys here, with no codec or registry entry as in the game.
     */
    public static final DataComponentType<CustomData> BUCKET_ENTITY_DATA = new DataComponentType<>();
    public static final DataComponentType<Salmon.Variant> SALMON_SIZE = new DataComponentType<>();
    public static final DataComponentType<TropicalFish.Pattern> TROPICAL_FISH_PATTERN = new DataComponentType<>();
    public static final DataComponentType<DyeColor> TROPICAL_FISH_BASE_COLOR = new DataComponentType<>();
    public static final DataComponentType<DyeColor> TROPICAL_FISH_PATTERN_COLOR = new DataComponentType<>();
}
