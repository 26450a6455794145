// Mojang's serialization library stand-in: turns a value into what a tag stores and back.
package com.mojang.serialization;

import java.util.function.Function;

public record Codec<A>(Function<A, Object> encode, Function<Object, A> decode) {
    public static final Codec<Integer> INT = new Codec<>(value -> value, stored -> ((Number) stored).intValue());
}
