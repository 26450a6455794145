// Stand-in for Minecraft.
package net.minecraft.world.level.block.state;

import java.util.Map;

public record BlockState(Map<String, Object> values) {
    public Object getValue(String property) { return values.get(property); }
}
