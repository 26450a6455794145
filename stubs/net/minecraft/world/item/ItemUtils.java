// Stand-in for Minecraft.
package net.minecraft.world.item;

import net.minecraft.world.entity.player.Player;

public class ItemUtils {
    // The player here has no inventory beside the hands: the filled stack takes the used one's place.
    public static ItemStack createFilledResult(ItemStack used, Player player, ItemStack filled, boolean limitCreativeStackSize) {
        used.shrink(1);
        return filled;
    }
}
