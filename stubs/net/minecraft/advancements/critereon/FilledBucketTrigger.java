// Stand-in for Minecraft's FilledBucketTrigger; plain, it counts how often it fired.
package net.minecraft.advancements.critereon;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.ItemStack;

public class FilledBucketTrigger {
    public int fired;
    public void trigger(ServerPlayer player, ItemStack filled) { fired++; }
}
