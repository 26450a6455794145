// Stand-in for Minecraft.
package net.minecraft.world.item;

import net.minecraft.core.BlockPos;
import net.minecraft.core.component.DataComponents;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.*;
import net.minecraft.world.entity.animal.fish.AbstractFish;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.component.CustomData;
import net.minecraft.world.level.Level;

public class MobBucketItem extends Item {
    private final EntityType<? extends AbstractFish> type;
    public MobBucketItem(EntityType<? extends AbstractFish> type) { this.type = type; }

    // Releases the bucket's fish, with the data saved in the bucket, into the given block.
    public void checkExtraContent(Player player, Level level, ItemStack stack, BlockPos pos) {
        // Sends no game event, which Minecraft's version sends.
        if (!(level instanceof ServerLevel serverLevel)) { return; }
        AbstractFish fish = type.create(level, EntitySpawnReason.BUCKET);
        CustomData data = stack.get(DataComponents.BUCKET_ENTITY_DATA);
        if (data != null) { fish.loadFromBucketTag(data.copyTag()); }
        fish.snapTo(pos.x() + 0.5, pos.y(), pos.z() + 0.5, 0.0F, 0.0F);
        fish.setFromBucket(true);
        serverLevel.addFreshEntity(fish);
    }
}
