// Stand-in for Minecraft.
package net.minecraft.world.entity.animal.fish;

import java.util.*;

import net.minecraft.core.component.DataComponents;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.item.*;
import net.minecraft.world.level.Level;

public class TropicalFish extends AbstractFish {
    public static final List<Variant> COMMON_VARIANTS = List.of(
            new Variant(Pattern.STRIPEY, DyeColor.ORANGE, DyeColor.GRAY),
            new Variant(Pattern.FLOPPER, DyeColor.GRAY, DyeColor.GRAY));

    public enum Pattern {
        KOB, FLOPPER, STRIPEY, BETTY;

        public Component displayName() { return Component.translatable("entity.minecraft.tropical_fish.type." + name().toLowerCase(Locale.ROOT)); }
    }

    // Packs into one int: the pattern in the low byte, then the base colour, then the pattern colour.
    public record Variant(Pattern pattern, DyeColor baseColor, DyeColor patternColor) {
        public Variant(int packedId) { this(Pattern.values()[packedId & 0xFF], DyeColor.values()[packedId >> 8 & 0xFF], DyeColor.values()[packedId >> 16 & 0xFF]); }
        /**
         * Puts the pattern's ordinal in the low byte and the colours one byte lower than Minecraft
         * does; Minecraft keeps the pattern's own id in the low 16 bits and the colours from bit
         * 16.
         */
        public int getPackedId() { return pattern.ordinal() | baseColor.ordinal() << 8 | patternColor.ordinal() << 16; }
    }

    public TropicalFish(EntityType<? extends TropicalFish> type, Level level) { super(type, level); }
    public static String getPredefinedName(int index) { return "entity.minecraft.tropical_fish.predefined." + index; }
    public Pattern getPattern() { return (Pattern) components.getOrDefault(DataComponents.TROPICAL_FISH_PATTERN, Pattern.KOB); }
    public DyeColor getBaseColor() { return (DyeColor) components.getOrDefault(DataComponents.TROPICAL_FISH_BASE_COLOR, DyeColor.WHITE); }
    public DyeColor getPatternColor() { return (DyeColor) components.getOrDefault(DataComponents.TROPICAL_FISH_PATTERN_COLOR, DyeColor.WHITE); }

    @Override
    public ItemStack getBucketItemStack() { return new ItemStack(Items.TROPICAL_FISH_BUCKET); }
}
