// Stand-in for Jade's EntityAccessor: the entity looked at and the data its server sent.
package snownee.jade.api;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.entity.Entity;

public interface EntityAccessor {
    Entity getEntity();

    CompoundTag getServerData();
}
