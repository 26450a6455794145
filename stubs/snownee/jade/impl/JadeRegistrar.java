// Stand-in for Jade's own side: runs a plug-in's providers for an entity and gives the lines.
package snownee.jade.impl;

import java.util.*;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.Entity;
import snownee.jade.api.*;

public class JadeRegistrar implements IWailaCommonRegistration, IWailaClientRegistration {
    private record Accessor(Entity getEntity, CompoundTag getServerData) implements EntityAccessor {
    }

    private final Map<IServerDataProvider<EntityAccessor>, Class<? extends Entity>> dataProviders = new LinkedHashMap<>();
    private final Map<IEntityComponentProvider, Class<? extends Entity>> components = new LinkedHashMap<>();

    @Override
    public void registerEntityDataProvider(IServerDataProvider<EntityAccessor> provider, Class<? extends Entity> entityClass) { dataProviders.put(provider, entityClass); }

    @Override
    public void registerEntityComponent(IEntityComponentProvider provider, Class<? extends Entity> entityClass) { components.put(provider, entityClass); }

    /**
     * Both provider kinds share one fresh tag here; Jade fills it server-side and sends it to the
     * client.
     */
    public List<Component> tooltip(Entity entity) {
        CompoundTag data = new CompoundTag();
        EntityAccessor accessor = new Accessor(entity, data);
        dataProviders.forEach((provider, type) -> {
            if (type.isInstance(entity)) { provider.appendServerData(data, accessor); }
        });
        List<Component> lines = new ArrayList<>();
        components.forEach((provider, type) -> {
            // Jade passes its plugin config; this stub passes null.
            if (type.isInstance(entity)) { provider.appendTooltip(lines::add, accessor, null); }
        });
        return lines;
    }
}
