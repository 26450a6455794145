// Stand-in for Minecraft.
package net.minecraft.advancements;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.ItemStack;

public class CriteriaTriggers {
    public static final FilledBucketTrigger FILLED_BUCKET = new FilledBucketTrigger();

    // Plain: it counts how often it fired.
    public static class FilledBucketTrigger {
        public int fired;

        public void trigger(ServerPlayer player, ItemStack filled) { fired++; }
    }
}
