// Stand-in for Minecraft.
package net.minecraft.world.item.component;

import java.util.function.Consumer;

import net.minecraft.core.component.DataComponentType;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.item.ItemStack;

public final class CustomData {
    private final CompoundTag tag;
    private CustomData(CompoundTag tag) { this.tag = tag; }

    public static void update(DataComponentType<CustomData> type, ItemStack stack, Consumer<CompoundTag> updater) {
        CustomData old = stack.get(type);
        CompoundTag tag = old == null ? new CompoundTag() : old.copyTag();
        updater.accept(tag);
        // Set even when the tag is left empty, where Minecraft removes the component.
        stack.set(type, new CustomData(tag));
    }

    public CompoundTag copyTag() { return tag.copy(); }
}
