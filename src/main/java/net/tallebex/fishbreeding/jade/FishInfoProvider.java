/*
 * Feeds the Jade tooltip for fish in two halves that share one UID. On the server,
 * appendServerData writes a tropical fish's packed variant id and, for breedable fish with a
 * positive cooldown, the cooldown ticks. On the client, Client reads whichever keys are present
 * and adds a variant line and a timer line. A key the server leaves out means its line is not
 * drawn.
 */
package net.tallebex.fishbreeding.jade;

import net.tallebex.fishbreeding.FishBreedingMod;
import net.tallebex.fishbreeding.init.ModAttachments;
import net.tallebex.fishbreeding.logic.FishBreedingLogic;
import net.tallebex.fishbreeding.logic.TropicalFishGenetics;
import net.minecraft.ChatFormatting;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.MutableComponent;
import net.minecraft.resources.Identifier;
import net.minecraft.world.entity.animal.fish.AbstractFish;
import net.minecraft.world.entity.animal.fish.TropicalFish;

import snownee.jade.api.EntityAccessor;
import snownee.jade.api.IEntityComponentProvider;
import snownee.jade.api.IServerDataProvider;
import snownee.jade.api.ITooltip;
import snownee.jade.api.config.IPluginConfig;

public enum FishInfoProvider implements IServerDataProvider<EntityAccessor> {
    INSTANCE;

    private static final Identifier UID = FishBreedingMod.id("fish_info");

    /**
     * These keys link the server writer to the client reader, so both sides must use the same
     * strings.
     */
    private static final String KEY_COOLDOWN_TICKS = "cooldown";
    private static final String KEY_TROPICAL_VARIANT = "variant";

    @Override
    public Identifier getUid() {
        return UID;
    }

    @Override
    public void appendServerData(CompoundTag Data, EntityAccessor Accessor) {
        if (!(Accessor.getEntity() instanceof AbstractFish GivenFish)) {
            return;
        }

        // The variant is written before the breedable check, so a tropical fish shows its variant
        // even when it is not breedable.
        if (GivenFish instanceof TropicalFish Tropical) {
            Data.putInt(KEY_TROPICAL_VARIANT, TropicalFishGenetics.variant_of(Tropical).getPackedId());
        }

        // Hide cooldown info for non breedable types
        if (!FishBreedingLogic.is_breedable(GivenFish)) {
            return;
        }
        
        int Value = GivenFish.getData(ModAttachments.BREED_COOLDOWN);
        // A zero cooldown is left out, so the client draws no timer.
        if (Value > 0) {
            Data.putInt(KEY_COOLDOWN_TICKS, Value);
        }

    }

    public enum Client implements IEntityComponentProvider {
        INSTANCE;

        @Override
        public Identifier getUid() {
            return UID;
        }

        @Override
        public void appendTooltip(ITooltip Tooltip, EntityAccessor Accessor, IPluginConfig Config) {
            // getInt yields an empty result for a missing key, so each line is added only when the
            // server wrote it. The variant line comes before the timer.
            CompoundTag Data = Accessor.getServerData();

            // Tropical fish
            Data.getInt(KEY_TROPICAL_VARIANT).ifPresent(Value -> append_tropical_variant(Tooltip, Value));

            // Breeding Timer
            Data.getInt(KEY_COOLDOWN_TICKS).ifPresent(Value -> append_cooldown(Tooltip, Value));
        }
    }

    private static void append_cooldown(ITooltip Tooltip, int Ticks){
        // Whole seconds are floored, so 1300 ticks give 65 seconds, shown as "1:05", and any value
        // under 20 ticks shows "0:00".
        int TotalSeconds = Ticks / 20;
        int Minutes = TotalSeconds / 60;
        int Seconds = TotalSeconds % 60;
        String Time = String.format("%d:%02d", Minutes, Seconds);

        Tooltip.add(Component.translatable("tooltip.fishbreeding.breed_cooldown", Time).withStyle(ChatFormatting.GRAY));
    }

    private static void append_tropical_variant(ITooltip Tooltip, int PackedId) {
        TropicalFish.Variant variant = new TropicalFish.Variant(PackedId);
        ChatFormatting[] style = new ChatFormatting[]{ChatFormatting.ITALIC, ChatFormatting.GRAY};

        // Common variants show their predefined name; any other variant shows
        // its pattern and colors.
        int commonIndex = TropicalFish.COMMON_VARIANTS.indexOf(variant);
        // indexOf compares with equals, so only a variant whose pattern and both colors match a
        // common entry gets the predefined name.
        if (commonIndex != -1) {
            Tooltip.add(Component.translatable(TropicalFish.getPredefinedName(commonIndex)).withStyle(style));
            return;
        }

        Tooltip.add(variant.pattern().displayName().plainCopy().withStyle(style));
        
        String baseColorKey = "color.minecraft." + variant.baseColor().getName();
        String patternColorKey = "color.minecraft." + variant.patternColor().getName();

        MutableComponent colors = Component.translatable(baseColorKey);
        // When the base and pattern colors match, the color is listed once instead of twice.
        if (!baseColorKey.equals(patternColorKey)) {
            colors.append(", ").append(Component.translatable(patternColorKey));
        }
        Tooltip.add(colors.withStyle(style));
    }
}
