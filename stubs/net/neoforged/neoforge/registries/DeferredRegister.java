// Stand-in for NeoForge's DeferredRegister.
package net.neoforged.neoforge.registries;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.Supplier;

import net.minecraft.core.Registry;
import net.minecraft.resources.Identifier;
import net.neoforged.bus.api.IEventBus;

public class DeferredRegister<T> {
    private final Registry<T> registry;
    private final String namespace;
    private final Map<Identifier, Supplier<? extends T>> entries = new LinkedHashMap<>();
    private boolean registered;

    private DeferredRegister(Registry<T> registry, String namespace) {
        this.registry = registry;
        this.namespace = namespace;
    }

    public static <T> DeferredRegister<T> create(Registry<T> registry, String namespace) { return new DeferredRegister<>(registry, namespace); }

    @SuppressWarnings("unchecked")
    public <I extends T> Supplier<I> register(String name, Supplier<? extends I> factory) {
        Identifier id = Identifier.fromNamespaceAndPath(namespace, name);
        entries.put(id, factory);
        return () -> {
            if (!registered) { throw new IllegalStateException("Registry entry " + id + " used before its register was handed the mod bus"); }
            return (I) registry.get(id);
        };
    }

    public void register(IEventBus modBus) {
        entries.forEach((id, factory) -> registry.put(id, factory.get()));
        registered = true;
    }
}
