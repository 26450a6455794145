// Stand-in for Minecraft.
package net.minecraft.world.entity.animal.fish;

import java.util.Map;

import net.minecraft.core.component.*;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.sounds.*;
import net.minecraft.world.*;
import net.minecraft.world.entity.*;
import net.minecraft.world.entity.ai.goal.AvoidEntityGoal;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.*;
import net.minecraft.world.item.component.CustomData;
import net.minecraft.world.level.Level;

public abstract class AbstractFish extends Mob {
    private static final String COMPONENTS_KEY = "components";
    private boolean fromBucket;

    protected AbstractFish(EntityType<? extends AbstractFish> type, Level level) {
        super(type, level);
        goalSelector.addGoal(2, new AvoidEntityGoal<>(this, Player.class, 8.0F, 1.6, 1.4, EntitySelector.NO_SPECTATORS));
    }

    public abstract ItemStack getBucketItemStack();
    public boolean isFromBucket() { return fromBucket; }
    public void setFromBucket(boolean fromBucket) { this.fromBucket = fromBucket; }
    public SoundEvent getPickupSound() { return SoundEvents.BUCKET_FILL_FISH; }

    // The fish's components, such as its size or variant, go into the bucket and come back out.
    public void saveToBucketTag(ItemStack bucket) {
        // Only the components go in; Minecraft's fish also saves such data as its health and
        // whether it is silent or glowing.
        CustomData.update(DataComponents.BUCKET_ENTITY_DATA, bucket, tag -> tag.put(COMPONENTS_KEY, Map.copyOf(components)));
    }

    public void loadFromBucketTag(CompoundTag tag) {
        if (tag.get(COMPONENTS_KEY) instanceof Map<?, ?> saved) {
            saved.forEach((type, value) -> components.put((DataComponentType<?>) type, value));
        }
    }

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
