// Stand-in for Minecraft.
package net.minecraft.world.item;

import java.util.*;

import net.minecraft.core.component.DataComponentType;

public class ItemStack {
    public static final ItemStack EMPTY = new ItemStack(Items.AIR, 0);
    private final Item item;
    private int count;
    private final Map<DataComponentType<?>, Object> components = new HashMap<>();
    public ItemStack(Item item) { this(item, 1); }

    public ItemStack(Item item, int count) {
        this.item = item;
        this.count = count;
    }

    public Item getItem() { return isEmpty() ? Items.AIR : item; }
    public boolean is(Item other) { return getItem() == other; }
    public boolean isEmpty() { return count <= 0 || item == Items.AIR; }
    /**
     * Gives the raw count even when the stack is empty; Minecraft gives 0.
     */
    public int getCount() { return count; }
    public void shrink(int amount) { count -= amount; }

    @SuppressWarnings("unchecked")
    public <T> T get(DataComponentType<T> type) { return (T) components.get(type); }
    public <T> void set(DataComponentType<T> type, T value) { components.put(type, value); }
}
