// Stand-in for Minecraft.
package net.minecraft.world.level.block;

import java.util.*;

import net.minecraft.core.*;
import net.minecraft.core.dispenser.DispenseItemBehavior;
import net.minecraft.world.item.*;

public class DispenserBlock {
    public static final String FACING = "facing";
    public static final Map<Item, DispenseItemBehavior> DISPENSER_REGISTRY = new HashMap<>();

    static {
        // A fish bucket releases its fish into the block the dispenser faces and leaves a bucket.
        DispenseItemBehavior releaseFish = (source, stack) -> {
            BlockPos target = source.pos().relative(source.state().getValue(FACING));
            ((MobBucketItem) stack.getItem()).checkExtraContent(null, source.level(), stack, target);
            return new ItemStack(Items.BUCKET);
        };
        // No water is placed and tadpole buckets are left out, both unlike Minecraft.
        for (Item bucket : List.of(Items.SALMON_BUCKET, Items.COD_BUCKET, Items.PUFFERFISH_BUCKET, Items.TROPICAL_FISH_BUCKET)) { registerBehavior(bucket, releaseFish); }
    }

    public static void registerBehavior(Item item, DispenseItemBehavior behavior) { DISPENSER_REGISTRY.put(item, behavior); }
}
