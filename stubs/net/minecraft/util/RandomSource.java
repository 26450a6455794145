// Stand-in for Minecraft.
package net.minecraft.util;

import java.util.Random;

public interface RandomSource {
    boolean nextBoolean();

    int nextInt(int bound);

    double nextDouble();

    static RandomSource create(long seed) {
        class Seeded extends Random implements RandomSource {
            Seeded() { super(seed); }
        }
        return new Seeded();
    }
}
