// Stand-in for Minecraft's AbstractFish.
package net.minecraft.world.entity.animal.fish;

import net.minecraft.core.component.DataComponents;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.EntitySelector;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.goal.AvoidEntityGoal;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.ItemUtils;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.component.CustomData;
import net.minecraft.world.level.Level;

public abstract class AbstractFish extends Mob {
    private boolean fromBucket;

    protected AbstractFish(EntityType<? extends AbstractFish> type, Level level) {
        super(type, level);
        goalSelector.addGoal(2, new AvoidEntityGoal<>(this, Player.class, 8.0F, 1.6, 1.4, EntitySelector.NO_SPECTATORS));
    }

    public abstract ItemStack getBucketItemStack();
    public boolean isFromBucket() { return fromBucket; }
    public void setFromBucket(boolean fromBucket) { this.fromBucket = fromBucket; }
    public SoundEvent getPickupSound() { return SoundEvents.BUCKET_FILL_FISH; }
    public void saveToBucketTag(ItemStack bucket) { CustomData.update(DataComponents.BUCKET_ENTITY_DATA, bucket, this::saveBucketData); }
    protected void saveBucketData(CompoundTag tag) { }
    public void loadFromBucketTag(CompoundTag tag) { }

    // The game's own pickup: a water bucket takes the fish, its data saved in the bucket.
    @Override
    public InteractionResult interact(Player player, InteractionHand hand) {
        ItemStack held = player.getItemInHand(hand);
        if (!held.is(Items.WATER_BUCKET) || !isAlive()) { return InteractionResult.PASS; }
        playSound(getPickupSound(), 1.0F, 1.0F);
        ItemStack bucket = getBucketItemStack();
        saveToBucketTag(bucket);
        player.setItemInHand(hand, ItemUtils.createFilledResult(held, player, bucket, false));
        discard();
        return InteractionResult.SUCCESS;
    }
}
