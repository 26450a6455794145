// Stand-in for Jade.
package snownee.jade.api;

import net.minecraft.world.entity.Entity;

public interface IWailaCommonRegistration {
    void registerEntityDataProvider(IServerDataProvider<EntityAccessor> provider, Class<? extends Entity> entityClass);
}
