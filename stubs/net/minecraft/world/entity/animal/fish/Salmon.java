// Stand-in for Minecraft's Salmon.
package net.minecraft.world.entity.animal.fish;

import net.minecraft.core.component.DataComponents;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;

public class Salmon extends AbstractFish {
    private static final String SIZE_KEY = "type";

    public enum Variant {
        SMALL, MEDIUM, LARGE
    }

    public Salmon(EntityType<? extends Salmon> type, Level level) { super(type, level); }
    public Variant getVariant() { return (Variant) components.getOrDefault(DataComponents.SALMON_SIZE, Variant.MEDIUM); }

    @Override
    public ItemStack getBucketItemStack() { return new ItemStack(Items.SALMON_BUCKET); }

    @Override
    protected void saveBucketData(CompoundTag tag) { tag.putInt(SIZE_KEY, getVariant().ordinal()); }

    @Override
    public void loadFromBucketTag(CompoundTag tag) { tag.getInt(SIZE_KEY).ifPresent(size -> setComponent(DataComponents.SALMON_SIZE, Variant.values()[size])); }
}
