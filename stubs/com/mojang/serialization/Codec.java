// Stand-in for Mojang's serialization library: a codec turns a value into what a tag stores and back.
package com.mojang.serialization;

public interface Codec<A> {
    Codec<Integer> INT = new Codec<>() {
        @Override
        public Object encode(Integer value) {
            return value;
        }

        @Override
        public Integer decode(Object stored) {
            return ((Number) stored).intValue();
        }
    };

    Object encode(A value);

    A decode(Object stored);
}
