// Stand-in for Minecraft.
package net.minecraft.world.entity.animal.fish;

import net.minecraft.core.component.DataComponents;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.item.*;
import net.minecraft.world.level.Level;

public class Salmon extends AbstractFish {
    public enum Variant {
        SMALL, MEDIUM, LARGE
    }

    public Salmon(EntityType<? extends Salmon> type, Level level) { super(type, level); }
    public Variant getVariant() { return (Variant) components.getOrDefault(DataComponents.SALMON_SIZE, Variant.MEDIUM); }

    @Override
    public ItemStack getBucketItemStack() { return new ItemStack(Items.SALMON_BUCKET); }
}
