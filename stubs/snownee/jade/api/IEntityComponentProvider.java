// Stand-in for Jade.
package snownee.jade.api;

import net.minecraft.resources.Identifier;
import snownee.jade.api.config.IPluginConfig;

public interface IEntityComponentProvider {
    Identifier getUid();

    void appendTooltip(ITooltip tooltip, EntityAccessor accessor, IPluginConfig config);
}
