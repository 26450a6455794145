package net.tallebex.fishbreeding.init;

import java.util.function.Supplier;

import com.mojang.serialization.Codec;
import net.tallebex.fishbreeding.FishBreedingMod;
import net.neoforged.neoforge.attachment.AttachmentType;
import net.neoforged.neoforge.registries.DeferredRegister;
import net.neoforged.neoforge.registries.NeoForgeRegistries;

/**
 * Both timers are counted in ticks and start at 0. The breed cooldown is saved with the fish, while
 * love time lives only in memory.
 */
public class ModAttachments {
    public static final DeferredRegister<AttachmentType<?>> ATTACHMENT_TYPES = DeferredRegister.create(NeoForgeRegistries.ATTACHMENT_TYPES, FishBreedingMod.MOD_ID);

    public static final Supplier<AttachmentType<Integer>> LOVE_TIME = ATTACHMENT_TYPES.register(
            "love_time", () -> AttachmentType.builder(() -> 0).build());

    public static final Supplier<AttachmentType<Integer>> BREED_COOLDOWN = ATTACHMENT_TYPES.register(
            "breed_cooldown", () -> AttachmentType.builder(() -> 0).serialize(Codec.INT).build());
}
