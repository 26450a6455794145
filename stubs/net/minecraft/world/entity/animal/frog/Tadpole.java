// Stand-in for Minecraft.
package net.minecraft.world.entity.animal.frog;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.animal.fish.AbstractFish;
import net.minecraft.world.item.*;
import net.minecraft.world.level.Level;

/**
 * Tadpole extends AbstractFish here, unlike Minecraft's.
 */
public class Tadpole extends AbstractFish {
    public Tadpole(EntityType<? extends Tadpole> type, Level level) { super(type, level); }

    @Override
    public ItemStack getBucketItemStack() { return new ItemStack(Items.TADPOLE_BUCKET); }
}
