// Stand-in for Minecraft.
package net.minecraft.world.entity;

import java.util.*;
import java.util.function.Supplier;

import com.mojang.serialization.Codec;
import net.minecraft.core.BlockPos;
import net.minecraft.core.component.DataComponentType;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.*;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;
import net.neoforged.neoforge.attachment.AttachmentType;
import net.neoforged.neoforge.registries.NeoForgeRegistries;

public class Entity {
    protected final Map<DataComponentType<?>, Object> components = new HashMap<>();
    private final Map<AttachmentType<?>, Object> attachments = new HashMap<>();
    private final CompoundTag persistentData = new CompoundTag();
    private final EntityType<?> type;
    private final Level level;
    private double x;
    private double y;
    private double z;
    private float yRot;
    private boolean removed;

    public Entity(EntityType<?> type, Level level) {
        this.type = type;
        this.level = level;
    }

    public EntityType<?> getType() { return type; }
    public Level level() { return level; }
    public double getX() { return x; }
    public double getY() { return y; }
    public double getZ() { return z; }
    public float getYRot() { return yRot; }

    /**
     * xRot is dropped here; the game stores pitch as well.
     */
    public void snapTo(double x, double y, double z, float yRot, float xRot) {
        this.x = x;
        this.y = y;
        this.z = z;
        this.yRot = yRot;
    }

    public BlockPos blockPosition() { return BlockPos.containing(x, y, z); }
    public float getBbWidth() { return type.width(); }

    public AABB getBoundingBox() {
        double half = type.width() / 2.0;
        return new AABB(x - half, y, z - half, x + half, y + type.height(), z + half);
    }

    /**
     * Spreads half the width times scale each way, where the game spreads a full width, and draws
     * from the level's random, not the entity's.
     */
    public double getRandomX(double scale) { return x + (level.getRandom().nextDouble() - 0.5) * type.width() * scale; }
    public double getRandomY() { return y + type.height() * level.getRandom().nextDouble(); }
    public double getRandomZ(double scale) { return z + (level.getRandom().nextDouble() - 0.5) * type.width() * scale; }

    public double distanceToSqr(Entity other) {
        double dx = other.x - x;
        double dy = other.y - y;
        double dz = other.z - z;
        return dx * dx + dy * dy + dz * dz;
    }

    public boolean isAlive() { return !removed; }
    public void discard() { removed = true; }
    public boolean isSpectator() { return false; }

    // Plain: no sound is heard here.
    public void playSound(SoundEvent sound, float volume, float pitch) { }

    // The game's own handling of a player's right-click on this entity.
    public InteractionResult interact(Player player, InteractionHand hand) { return InteractionResult.PASS; }
    public <T> void setComponent(DataComponentType<T> type, T value) { components.put(type, value); }

    @SuppressWarnings("unchecked")
    public <T> T getData(AttachmentType<T> type) { return (T) attachments.computeIfAbsent(type, key -> type.defaultValue().get()); }
    public <T> T getData(Supplier<AttachmentType<T>> type) { return getData(type.get()); }
    public <T> void setData(AttachmentType<T> type, T data) { attachments.put(type, data); }
    public <T> void setData(Supplier<AttachmentType<T>> type, T data) { setData(type.get(), data); }
    public CompoundTag getPersistentData() { return persistentData; }

    // Only the attachments that have a serializer are saved; the others live only in memory.
    @SuppressWarnings("unchecked")
    public CompoundTag saveWithoutId(CompoundTag tag) {
        NeoForgeRegistries.ATTACHMENT_TYPES.forEach((id, type) -> {
            if (type.serializer() != null && attachments.containsKey(type)) {
                tag.put(id.toString(), ((Codec<Object>) type.serializer()).encode().apply(attachments.get(type)));
            }
        });
        return tag;
    }

    /**
     * Restores only attachments whose registry id is a key in the tag; the game's load also
     * restores position and the rest of the entity.
     */
    public void load(CompoundTag tag) {
        NeoForgeRegistries.ATTACHMENT_TYPES.forEach((id, type) -> {
            if (tag.contains(id.toString())) { attachments.put(type, type.serializer().decode().apply(tag.get(id.toString()))); }
        });
    }
}
