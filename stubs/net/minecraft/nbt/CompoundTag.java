// Stand-in for Minecraft.
package net.minecraft.nbt;

import java.util.*;

public class CompoundTag {
    private final Map<String, Object> values = new HashMap<>();
    public boolean contains(String key) { return values.containsKey(key); }
    public Object get(String key) { return values.get(key); }
    public Optional<Integer> getInt(String key) { return values.get(key) instanceof Number number ? Optional.of(number.intValue()) : Optional.empty(); }
    public long getLongOr(String key, long fallback) { return values.get(key) instanceof Number number ? number.longValue() : fallback; }
    public void put(String key, Object value) { values.put(key, value); }
    public void putInt(String key, int value) { values.put(key, value); }
    public void putLong(String key, long value) { values.put(key, value); }
    public void remove(String key) { values.remove(key); }

    /**
     * Copies only the top-level map, unlike the game, whose copy also copies nested tags.
     */
    public CompoundTag copy() {
        CompoundTag copy = new CompoundTag();
        copy.values.putAll(values);
        return copy;
    }
}
