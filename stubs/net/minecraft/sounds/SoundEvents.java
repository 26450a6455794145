// Stand-in for Minecraft.
package net.minecraft.sounds;

import net.minecraft.core.Holder;

public class SoundEvents {
    public static final Holder<SoundEvent> GENERIC_EAT = () -> new SoundEvent("entity.generic.eat");
    public static final SoundEvent BUCKET_FILL_FISH = new SoundEvent("item.bucket.fill_fish");
}
