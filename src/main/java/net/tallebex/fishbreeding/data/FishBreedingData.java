/*
 * Tracks two per-fish breeding counters in ticks: a cooldown kept in the fish's persistent data
 * tag and a love time held in a map. Both setters drop the entry for zero or less, and both
 * getters return 0 when no entry exists.
 */
package net.tallebex.fishbreeding.data;

import java.util.Map;
import java.util.WeakHashMap;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.entity.animal.fish.AbstractFish;

public final class FishBreedingData {

    private static final String COOLDOWN_KEY = "fishbreeding_breed_cooldown";

    private FishBreedingData() {}

    public static int get_breed_cooldown(AbstractFish fish) {
        CompoundTag tag = fish.getPersistentData();
        // getInt gives an Optional here, so a stored value that can't be read as an int also falls
        // back to 0.
        return tag.contains(COOLDOWN_KEY) ? tag.getInt(COOLDOWN_KEY).orElse(0) : 0;
    }

    public static void set_breed_cooldown(AbstractFish fish, int ticks) {
        // Removing the key keeps a finished cooldown from leaving a stale 0 entry in the tag.
        if (ticks <= 0) {
            fish.getPersistentData().remove(COOLDOWN_KEY);
        } else {
            fish.getPersistentData().putInt(COOLDOWN_KEY, ticks);
        }
    }
  //Love time lives only in memory; weak keys let entries go with their fish
    private static final Map<AbstractFish, Integer> LOVE_TIME = new WeakHashMap<>();

    public static int get_love_time(AbstractFish fish) {
        return LOVE_TIME.getOrDefault(fish, 0);
    }

    public static void set_love_time(AbstractFish fish, int ticks) {
        if (ticks <= 0) {
            LOVE_TIME.remove(fish);
        } else {
            LOVE_TIME.put(fish, ticks);
        }
    }
}
