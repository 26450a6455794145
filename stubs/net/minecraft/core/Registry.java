// Stand-in for a Minecraft registry: values by identifier.
package net.minecraft.core;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.resources.Identifier;

public class Registry<T> {
    private final Map<Identifier, T> values = new HashMap<>();

    public void register(Identifier id, T value) {
        if (values.putIfAbsent(id, value) != null) {
            throw new IllegalStateException("Duplicate registration " + id);
        }
    }

    public T getValue(Identifier id) {
        return values.get(id);
    }

    public Identifier getKey(T value) {
        return values.entrySet().stream().filter(e -> e.getValue() == value).map(Map.Entry::getKey).findFirst().orElse(null);
    }
}
