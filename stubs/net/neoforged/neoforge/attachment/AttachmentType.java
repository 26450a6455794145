// NeoForge stand-in: data kept on an entity, with a default and, when it is
// saved with the entity, a serializer. Here the builder is the type itself.
package net.neoforged.neoforge.attachment;

import java.util.function.Supplier;

import com.mojang.serialization.Codec;

public final class AttachmentType<T> {
    private final Supplier<T> defaultValue;
    private Codec<T> serializer;

    private AttachmentType(Supplier<T> defaultValue) { this.defaultValue = defaultValue; }
    public static <T> AttachmentType<T> builder(Supplier<T> defaultValue) { return new AttachmentType<>(defaultValue); }

    public AttachmentType<T> serialize(Codec<T> codec) {
        serializer = codec;
        return this;
    }

    public AttachmentType<T> build() { return this; }
    public Supplier<T> defaultValue() { return defaultValue; }
    public Codec<T> serializer() { return serializer; }
}
