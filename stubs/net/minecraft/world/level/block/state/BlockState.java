// Stand-in for Minecraft.
package net.minecraft.world.level.block.state;

import java.util.Map;

public record BlockState(Map<String, Object> values) {
    /**
     * A missing property gives null, where Minecraft throws.
     */
    @SuppressWarnings("unchecked")
    public <T> T getValue(String property) { return (T) values.get(property); }
}
