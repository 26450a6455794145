// Stand-in for NeoForge's AttachmentType.
package net.neoforged.neoforge.attachment;

import java.util.function.Supplier;

import com.mojang.serialization.Codec;

public final class AttachmentType<T> {
    private final Supplier<T> defaultValue;
    private final Codec<T> serializer;

    private AttachmentType(Supplier<T> defaultValue, Codec<T> serializer) {
        this.defaultValue = defaultValue;
        this.serializer = serializer;
    }

    public static <T> Builder<T> builder(Supplier<T> defaultValue) { return new Builder<>(defaultValue); }
    public Supplier<T> defaultValue() { return defaultValue; }
    public Codec<T> serializer() { return serializer; }

    public static final class Builder<T> {
        private final Supplier<T> defaultValue;
        private Codec<T> serializer;
        private Builder(Supplier<T> defaultValue) { this.defaultValue = defaultValue; }

        public Builder<T> serialize(Codec<T> codec) {
            this.serializer = codec;
            return this;
        }

        public AttachmentType<T> build() { return new AttachmentType<>(defaultValue, serializer); }
    }
}
