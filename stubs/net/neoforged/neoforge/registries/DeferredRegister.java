// NeoForge stand-in: its entries are made when it is handed the mod bus.
package net.neoforged.neoforge.registries;

import java.util.*;
import java.util.function.Supplier;

import net.minecraft.resources.Identifier;
import net.neoforged.bus.api.IEventBus;

public class DeferredRegister<T> {
    private final Map<Identifier, T> registry;
    private final String namespace;
    private final Map<Identifier, Supplier<? extends T>> entries = new LinkedHashMap<>();

    private DeferredRegister(Map<Identifier, T> registry, String namespace) {
        this.registry = registry;
        this.namespace = namespace;
    }

    public static <T> DeferredRegister<T> create(Map<Identifier, T> registry, String namespace) { return new DeferredRegister<>(registry, namespace); }

    @SuppressWarnings("unchecked")
    public <I extends T> Supplier<I> register(String name, Supplier<? extends I> factory) {
        Identifier id = Identifier.fromNamespaceAndPath(namespace, name);
        entries.put(id, factory);
        return () -> (I) Objects.requireNonNull(registry.get(id), () -> id + " is used before its register was handed the mod bus");
    }

    /**
     * The bus argument is ignored and every factory runs at once, where NeoForge waits for
     * RegisterEvent on that bus.
     */
    public void register(IEventBus modBus) { entries.forEach((id, factory) -> registry.put(id, factory.get())); }
}
