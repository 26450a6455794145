// Stand-in for Minecraft.
package net.minecraft.network.chat;

public interface Component {
    static MutableComponent translatable(String key, Object... args) { return new MutableComponent(key, args, true); }

    String getString();

    MutableComponent plainCopy();
}
