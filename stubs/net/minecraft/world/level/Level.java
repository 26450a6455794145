// Minecraft stand-in; one made with clientSide set stands for the client's copy.
package net.minecraft.world.level;

import java.util.*;

import net.minecraft.resources.*;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.phys.AABB;

public class Level {
    public static final ResourceKey<Level> OVERWORLD = new ResourceKey<>(Identifier.fromNamespaceAndPath("minecraft", "overworld"));
    public static final ResourceKey<Level> NETHER = new ResourceKey<>(Identifier.fromNamespaceAndPath("minecraft", "the_nether"));
    protected final List<Entity> entities = new ArrayList<>();
    protected long gameTime;
    private final ResourceKey<Level> dimension;
    private final boolean clientSide;
    private final RandomSource random;

    public Level(ResourceKey<Level> dimension, boolean clientSide, long seed) {
        this.dimension = dimension;
        this.clientSide = clientSide;
        this.random = RandomSource.create(seed);
    }

    public boolean isClientSide() { return clientSide; }
    public long getGameTime() { return gameTime; }
    public ResourceKey<Level> dimension() { return dimension; }
    public RandomSource getRandom() { return random; }

    public <T extends Entity> List<T> getEntitiesOfClass(Class<T> type, AABB box) {
        // Spectators are kept here, while Minecraft's two-argument form leaves them out.
        return entities.stream()
                .filter(entity -> entity.isAlive() && type.isInstance(entity) && entity.getBoundingBox().intersects(box))
                .map(type::cast)
                .toList();
    }
}
