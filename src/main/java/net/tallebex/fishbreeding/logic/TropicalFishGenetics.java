/*
 * Reads, mixes and writes tropical fish looks as a Variant of pattern, base colour and pattern
 * colour: variant_of builds one from a fish, inherit_variant combines two parents, and
 * apply_variant writes the result back as data components.
 */
package net.tallebex.fishbreeding.logic;

import net.minecraft.core.component.DataComponents;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.animal.fish.TropicalFish;

public class TropicalFishGenetics {
    public static TropicalFish.Variant variant_of(TropicalFish fish) {
        return new TropicalFish.Variant(
                fish.getPattern(),
                fish.getBaseColor(),
                fish.getPatternColor());
    }

    public static void apply_variant(TropicalFish fish, TropicalFish.Variant variant) {
        fish.setComponent(DataComponents.TROPICAL_FISH_PATTERN, variant.pattern());
        fish.setComponent(DataComponents.TROPICAL_FISH_BASE_COLOR, variant.baseColor());
        fish.setComponent(DataComponents.TROPICAL_FISH_PATTERN_COLOR, variant.patternColor());
    }

    public static TropicalFish.Variant inherit_variant(TropicalFish.Variant variant_a, TropicalFish.Variant variant_b, RandomSource random) {
        boolean base_from_a = random.nextBoolean();
        boolean pattern_color_from_a = random.nextBoolean();
        boolean pattern_from_a;
        // When both colours come from the same parent, the pattern is forced from the other, so
        // the child never copies all three traits from one parent; for example, both colours from
        // a gives the pattern from b. When the colours already differ, the pattern is a free coin
        // toss.
        if (base_from_a == pattern_color_from_a) {
            pattern_from_a = !base_from_a;
        } else {
            pattern_from_a = random.nextBoolean();
        }

        return new TropicalFish.Variant(
                pattern_from_a ? variant_a.pattern() : variant_b.pattern(),
                base_from_a ? variant_a.baseColor() : variant_b.baseColor(),
                pattern_color_from_a ? variant_a.patternColor() : variant_b.patternColor()
        );
    }
}
