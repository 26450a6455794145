// Stand-in for Minecraft.
package net.minecraft.world.entity;

import java.util.function.BiFunction;

import net.minecraft.world.entity.animal.fish.*;
import net.minecraft.world.entity.animal.frog.Tadpole;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;

public class EntityType<T extends Entity> {
    public static final EntityType<Cod> COD = new EntityType<>(Cod::new, 0.5F, 0.3F);
    public static final EntityType<Salmon> SALMON = new EntityType<>(Salmon::new, 0.7F, 0.4F);
    public static final EntityType<Pufferfish> PUFFERFISH = new EntityType<>(Pufferfish::new, 0.7F, 0.7F);
    public static final EntityType<TropicalFish> TROPICAL_FISH = new EntityType<>(TropicalFish::new, 0.5F, 0.4F);
    public static final EntityType<Tadpole> TADPOLE = new EntityType<>(Tadpole::new, 0.4F, 0.3F);
    public static final EntityType<Player> PLAYER = new EntityType<>(null, 0.6F, 1.8F);
    public static final EntityType<ExperienceOrb> EXPERIENCE_ORB = new EntityType<>(null, 0.5F, 0.5F);
    private final BiFunction<EntityType<T>, Level, T> factory;
    private final float width;
    private final float height;

    private EntityType(BiFunction<EntityType<T>, Level, T> factory, float width, float height) {
        this.factory = factory;
        this.width = width;
        this.height = height;
    }

    /**
     * Returns null only for a type built without a factory. Minecraft's version instead gives null
     * when the type is not enabled in the level.
     */
    public T create(Level level, EntitySpawnReason reason) { return factory == null ? null : factory.apply(this, level); }
    public float width() { return width; }
    public float height() { return height; }
}
