// Stand-in for Minecraft.
package net.minecraft.world.item;

import net.minecraft.world.entity.EntityType;

public class Items {
    public static final Item AIR = new Item();
    public static final Item DRIED_KELP = new Item();
    /**
     * BUCKET and WATER_BUCKET are plain Items here, not BucketItems as in Minecraft.
     */
    public static final Item BUCKET = new Item();
    public static final Item WATER_BUCKET = new Item();
    public static final Item SALMON_BUCKET = new MobBucketItem(EntityType.SALMON);
    public static final Item COD_BUCKET = new MobBucketItem(EntityType.COD);
    public static final Item PUFFERFISH_BUCKET = new MobBucketItem(EntityType.PUFFERFISH);
    public static final Item TROPICAL_FISH_BUCKET = new MobBucketItem(EntityType.TROPICAL_FISH);
    public static final Item TADPOLE_BUCKET = new MobBucketItem(EntityType.TADPOLE);
}
