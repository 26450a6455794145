// Stand-in for Jade's own side: runs a plug-in's providers for an entity and gives the lines.
package snownee.jade.impl;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.Entity;
import snownee.jade.api.EntityAccessor;
import snownee.jade.api.IEntityComponentProvider;
import snownee.jade.api.IServerDataProvider;
import snownee.jade.api.IWailaClientRegistration;
import snownee.jade.api.IWailaCommonRegistration;

public class JadeRegistrar implements IWailaCommonRegistration, IWailaClientRegistration {
    private final Map<IServerDataProvider<EntityAccessor>, Class<? extends Entity>> dataProviders = new LinkedHashMap<>();
    private final Map<IEntityComponentProvider, Class<? extends Entity>> components = new LinkedHashMap<>();

    @Override
    public void registerEntityDataProvider(IServerDataProvider<EntityAccessor> provider, Class<? extends Entity> entityClass) { dataProviders.put(provider, entityClass); }

    @Override
    public void registerEntityComponent(IEntityComponentProvider provider, Class<? extends Entity> entityClass) { components.put(provider, entityClass); }

    public List<Component> tooltip(Entity entity) {
        CompoundTag data = new CompoundTag();
        EntityAccessor accessor = new EntityAccessor() {
            @Override
            public Entity getEntity() { return entity; }

            @Override
            public CompoundTag getServerData() { return data; }
        };
        dataProviders.forEach((provider, type) -> {
            if (type.isInstance(entity)) { provider.appendServerData(data, accessor); }
        });
        List<Component> lines = new ArrayList<>();
        components.forEach((provider, type) -> {
            if (type.isInstance(entity)) { provider.appendTooltip(lines::add, accessor, null); }
        });
        return lines;
    }
}
