/*
 * Implements breeding for salmon, cod, pufferfish and tropical fish through two per-fish counters
 * held in attachments: a breed cooldown and a love timer. try_feed starts the love timer on a fish
 * with neither counter running, tick counts both down, and breed clears the parents' love, puts
 * them on cooldown and spawns one offspring of parent_a's type. try_bucket_pickup lets a fish
 * still on cooldown be bucketed and writes the absolute end time into the bucket's entity data,
 * which read_bucket_deadline and remaining_bucket_cooldown later turn back into ticks left.
 */
package net.tallebex.fishbreeding.logic;

import net.tallebex.fishbreeding.init.ModAttachments;
import net.minecraft.advancements.CriteriaTriggers;
import net.minecraft.core.component.DataComponents;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntitySpawnReason;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.ExperienceOrb;
import net.minecraft.world.entity.animal.fish.AbstractFish;
import net.minecraft.world.entity.animal.fish.Cod;
import net.minecraft.world.entity.animal.fish.Pufferfish;
import net.minecraft.world.entity.animal.fish.Salmon;
import net.minecraft.world.entity.animal.fish.TropicalFish;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.ItemUtils;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.MobBucketItem;
import net.minecraft.world.item.component.CustomData;
import net.minecraft.world.level.Level;

public class FishBreedingLogic {
    /**
     * At the standard 20 ticks per second, 6000 ticks is five minutes for parents and 24000 is
     * twenty minutes for newborns.
     */
    public static final int PARENT_COOLDOWN_TICKS = 6000;
    public static final int NEWBORN_COOLDOWN_TICKS = 24000;
    public static final int LOVE_MODE_TICKS = 600;
    public static final double BREED_RANGE = 8.0;
    /**
     * Key in the bucket's entity data; its value is an absolute game time, not a tick count.
     */
    public static final String BUCKET_COOLDOWN_UNTIL_KEY = "fishbreeding_breed_cooldown_until";

    public static boolean is_breedable(AbstractFish fish) {
        return fish instanceof Salmon
                || fish instanceof Cod
                || fish instanceof Pufferfish
                || fish instanceof TropicalFish;
    }

    /**
     * Only takes over a water-bucket use on a live breedable fish whose cooldown is still running;
     * every other case returns PASS and leaves the interaction to other handlers, since the
     * deadline only matters while a cooldown is left.
     */
    public static InteractionResult try_bucket_pickup(AbstractFish fish, Player player, InteractionHand hand, ItemStack held) {
        if (!is_breedable(fish)) {
            return InteractionResult.PASS;
        }
        if (!held.is(Items.WATER_BUCKET)) {
            return InteractionResult.PASS;
        }
        if (!fish.isAlive()) {
            return InteractionResult.PASS;
        }
        int cooldown = fish.getData(ModAttachments.BREED_COOLDOWN.get());
        if (cooldown <= 0) {
            return InteractionResult.PASS;
        }

        Level level = fish.level();
        // The client only reports SUCCESS; the bucket swap and the discard happen on the server
        // alone.
        if (level.isClientSide()) {
            return InteractionResult.SUCCESS;
        }

        fish.playSound(fish.getPickupSound(), 1.0F, 1.0F);

        ItemStack bucket = fish.getBucketItemStack();
        // The fish is saved first so the deadline below lands in the same BUCKET_ENTITY_DATA as
        // the rest of its state.
        fish.saveToBucketTag(bucket);

        // Store the absolute game time at which the breeding cooldown ends.
        long deadline = level.getGameTime() + cooldown;
        // For example, a cooldown of 6000 read at game time 100000 stores 106000.
        CustomData.update(
                DataComponents.BUCKET_ENTITY_DATA,
                bucket,
                tag -> tag.putLong(BUCKET_COOLDOWN_UNTIL_KEY, deadline)
        );

        ItemStack result = ItemUtils.createFilledResult(held, player, bucket, false);
        player.setItemInHand(hand, result);
        // The cast holds because the client-side case has already returned.
        CriteriaTriggers.FILLED_BUCKET.trigger((ServerPlayer) player, bucket);

        // The fish is removed only after the filled bucket is in the player's hand, so the bucket
        // now carries it.
        fish.discard();
        return InteractionResult.SUCCESS;
    }

    /**
     * Returns Long.MIN_VALUE as a "no deadline" marker when the item is not a mob bucket, has no
     * entity data or lacks the key; copyTag reads a copy, so the stack is never changed.
     */
    public static long read_bucket_deadline(ItemStack stack) {
        if (!(stack.getItem() instanceof MobBucketItem)) {
            return Long.MIN_VALUE;
        }
        CustomData data = stack.get(DataComponents.BUCKET_ENTITY_DATA);
        if (data == null) {
            return Long.MIN_VALUE;
        }
        CompoundTag tag = data.copyTag();
        if (!tag.contains(BUCKET_COOLDOWN_UNTIL_KEY)) {
            return Long.MIN_VALUE;
        }
        return tag.getLongOr(BUCKET_COOLDOWN_UNTIL_KEY, Long.MIN_VALUE);
    }

    /**
     * Turns the stored deadline into ticks left, never negative: a deadline of 106000 at game time
     * 105000 gives 1000, a past deadline gives 0, and gaps wider than Integer.MAX_VALUE are
     * clamped before the cast.
     */
    public static int remaining_bucket_cooldown(ItemStack stack, long gameTime) {
        long deadline = read_bucket_deadline(stack);
        // The marker must be checked before subtracting, because Long.MIN_VALUE minus a positive
        // game time wraps round to a huge positive value.
        if (deadline == Long.MIN_VALUE) {
            return 0;
        }
        long remaining = deadline - gameTime;
        if (remaining <= 0L) {
            return 0;
        }
        return (int) Math.min(Integer.MAX_VALUE, remaining);
    }

    /**
     * Refuses a fish that is on cooldown or already in love, so feeding cannot extend or restack
     * the timer; creative players (instabuild) keep their item.
     */
    public static InteractionResult try_feed(AbstractFish fish, Player player, ItemStack stack) {
        if (!is_breedable(fish)) {
            return InteractionResult.PASS;
        }

        int cooldown = fish.getData(ModAttachments.BREED_COOLDOWN.get());
        int love = fish.getData(ModAttachments.LOVE_TIME.get());
        if (cooldown > 0 || love > 0) {
            return InteractionResult.PASS;
        }

        if (fish.level().isClientSide()) {
            return InteractionResult.SUCCESS;
        }

        if (!player.getAbilities().instabuild) {
            stack.shrink(1);
        }
        fish.setData(ModAttachments.LOVE_TIME.get(), LOVE_MODE_TICKS);
        mark_persistent(fish);
        fish.playSound(SoundEvents.GENERIC_EAT.value(), 1.0F, 1.0F);
        emit_love_burst((ServerLevel) fish.level(), fish);
        return InteractionResult.SUCCESS;
    }

    /**
     * Reuses the from-bucket flag, which vanilla fish use to stay from despawning, on fed fish and
     * on newborns.
     */
    private static void mark_persistent(AbstractFish fish) {
        fish.setFromBucket(true);
    }

    /**
     * Decrements the cooldown and the love timer independently, at most one each per call. Because
     * love is reduced before the modulo test, a 600-tick love period shows a heart at 590, 580 and
     * so on down to 0, which makes 60 hearts. The ServerLevel cast means a fish with love time
     * left must be ticked on the server.
     */
    public static void tick(AbstractFish fish) {
        if (!is_breedable(fish)) {
            return;
        }
        if (!fish.isAlive()) {
            return;
        }

        int cooldown = fish.getData(ModAttachments.BREED_COOLDOWN.get());
        if (cooldown > 0) {
            fish.setData(ModAttachments.BREED_COOLDOWN.get(), cooldown - 1);
        }

        int love = fish.getData(ModAttachments.LOVE_TIME.get());
        if (love <= 0) {
            return;
        }
        love -= 1;
        fish.setData(ModAttachments.LOVE_TIME.get(), love);

        if ((love % 10) == 0) {
            emit_love_particle((ServerLevel) fish.level(), fish);
        }
    }

    /**
     * Love and cooldown are reset before spawning, so the parents stay on cooldown even if no
     * offspring can be created.
     */
    public static void breed(ServerLevel level, AbstractFish parent_a, AbstractFish parent_b) {
        parent_a.setData(ModAttachments.LOVE_TIME.get(), 0);
        parent_b.setData(ModAttachments.LOVE_TIME.get(), 0);
        parent_a.setData(ModAttachments.BREED_COOLDOWN.get(), PARENT_COOLDOWN_TICKS);
        parent_b.setData(ModAttachments.BREED_COOLDOWN.get(), PARENT_COOLDOWN_TICKS);

        // A randomly chosen parent gives the spawn position, so the baby appears at one parent or
        // the other.
        AbstractFish anchor = level.getRandom().nextBoolean() ? parent_a : parent_b;
        AbstractFish baby = spawn_offspring(level, parent_a, parent_b, anchor);
        if (baby == null) {
            return;
        }

        baby.setData(ModAttachments.BREED_COOLDOWN.get(), NEWBORN_COOLDOWN_TICKS);
        mark_persistent(baby);
        level.addFreshEntity(baby);
        emit_love_burst(level, baby);

        // nextInt(7) yields 0 to 6, so the orb is worth 1 to 7 experience.
        int xp = level.getRandom().nextInt(7) + 1;
        level.addFreshEntity(new ExperienceOrb(level, baby.getX(), baby.getY(), baby.getZ(), xp));
    }

    /**
     * Creates the baby from parent_a's entity type and returns null if the result is not an
     * AbstractFish, which the instanceof test also covers for a null result. Genes are mixed only
     * when the baby and both parents share the tropical or salmon class; other fish get nothing
     * copied.
     */
    private static AbstractFish spawn_offspring(ServerLevel level, AbstractFish parent_a, AbstractFish parent_b, AbstractFish anchor) {
        EntityType<?> type = parent_a.getType();
        Entity created = type.create(level, EntitySpawnReason.BREEDING);
        if (!(created instanceof AbstractFish baby)) {
            return null;
        }

        // The baby takes the anchor's yaw with level pitch.
        baby.snapTo(anchor.getX(), anchor.getY(), anchor.getZ(), anchor.getYRot(), 0.0F);
        if (baby instanceof TropicalFish baby_tropical
                && parent_a instanceof TropicalFish parent_a_tropical
                && parent_b instanceof TropicalFish parent_b_tropical) {
            TropicalFish.Variant parent_a_variant = TropicalFishGenetics.variant_of(parent_a_tropical);
            TropicalFish.Variant parent_b_variant = TropicalFishGenetics.variant_of(parent_b_tropical);
            TropicalFish.Variant variant = TropicalFishGenetics.inherit_variant(parent_a_variant, parent_b_variant, level.getRandom());
            TropicalFishGenetics.apply_variant(baby_tropical, variant);
        }
        if (baby instanceof Salmon baby_salmon
                && parent_a instanceof Salmon parent_a_salmon
                && parent_b instanceof Salmon parent_b_salmon) {
            Salmon size_parent = level.getRandom().nextBoolean() ? parent_a_salmon : parent_b_salmon;
            // The size is taken whole from one parent chosen at random, not blended.
            baby_salmon.setComponent(DataComponents.SALMON_SIZE, size_parent.getVariant());
        }
        return baby;
    }

    /**
     * Seven hearts half a block above the fish, spread half its bounding-box width horizontally
     * and 0.5 vertically.
     */
    private static void emit_love_burst(ServerLevel level, AbstractFish fish) {
        level.sendParticles(
                ParticleTypes.HEART,
                fish.getX(),
                fish.getY() + 0.5,
                fish.getZ(),
                7,
                fish.getBbWidth() * 0.5,
                0.5,
                fish.getBbWidth() * 0.5,
                0.05
        );
    }

    /**
     * A single heart at a random point on the fish's bounding box, used for the periodic love
     * effect in tick.
     */
    private static void emit_love_particle(ServerLevel level, AbstractFish fish) {
        level.sendParticles(
                ParticleTypes.HEART,
                fish.getRandomX(1.0),
                fish.getRandomY() + 0.5,
                fish.getRandomZ(1.0),
                1,
                0.0,
                0.0,
                0.0,
                0.02
        );
    }
}
