// Stand-in for Minecraft.
package net.minecraft.server.level;

import java.util.List;

import net.minecraft.core.particles.SimpleParticleType;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.entity.*;
import net.minecraft.world.level.Level;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.entity.EntityJoinLevelEvent;
import net.neoforged.neoforge.event.tick.EntityTickEvent;

public class ServerLevel extends Level {
    public int particlesSent;
    public ServerLevel(ResourceKey<Level> dimension, long seed) { super(dimension, false, seed); }

    public boolean addFreshEntity(Entity entity) {
        if (NeoForge.EVENT_BUS.post(new EntityJoinLevelEvent(entity, this)).isCanceled()) { return false; }
        entities.add(entity);
        return true;
    }

    // One game tick: each mob runs its goals, then its tick event is posted; discarded entities go.
    public void tick() {
        gameTime++;
        for (Entity entity : List.copyOf(entities)) {
            if (!entity.isAlive()) { continue; }
            if (entity instanceof Mob mob) { mob.goalSelector.tick(); }
            NeoForge.EVENT_BUS.post(new EntityTickEvent.Post(entity));
        }
        entities.removeIf(entity -> !entity.isAlive());
    }

    /**
     * Only adds count to particlesSent and returns it; the game sends the particles to players and
     * returns how many players got them.
     */
    public int sendParticles(SimpleParticleType type, double x, double y, double z, int count, double xDist, double yDist, double zDist, double speed) {
        particlesSent += count;
        return count;
    }
}
