/*
 * Tests the mod as FishBreedingExample.load_mod loads it: feeding, timers, breeding and
 * inheritance, the avoid goal, bucket pickup, tooltip and release, the Jade lines and saving. The
 * mod is loaded once for the class in @BeforeAll, and load_mod caches its registrar, so the game
 * bus listeners are subscribed once for all tests. Each test gets a new instance with its own
 * level, player and client level. The dispenser registry, the filled bucket trigger count and the
 * pending release queue are static, though, and carry over between tests. Helpers place every fish
 * at y 64, z 0.5, so found can pick fish out by x.
 */
package net.tallebex.fishbreeding;

import static net.minecraft.core.Direction.*;
import static net.minecraft.world.InteractionHand.*;
import static net.minecraft.world.InteractionResult.*;
import static net.minecraft.world.entity.EntityType.*;
import static net.minecraft.world.entity.animal.fish.TropicalFish.Pattern.*;
import static net.minecraft.world.item.DyeColor.*;
import static net.minecraft.world.item.Items.*;
import static net.minecraft.world.level.Level.*;
import static net.tallebex.fishbreeding.init.ModAttachments.*;
import static org.junit.jupiter.api.Assertions.*;

import java.util.*;

import net.tallebex.fishbreeding.data.FishBreedingData;
import net.tallebex.fishbreeding.example.FishBreedingExample;
import net.tallebex.fishbreeding.logic.*;
import net.minecraft.ChatFormatting;
import net.minecraft.advancements.CriteriaTriggers;
import net.minecraft.core.BlockPos;
import net.minecraft.core.component.DataComponents;
import net.minecraft.core.dispenser.BlockSource;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.*;
import net.minecraft.server.level.*;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.*;
import net.minecraft.world.entity.ai.goal.*;
import net.minecraft.world.entity.animal.fish.*;
import net.minecraft.world.entity.animal.fish.TropicalFish.Variant;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.*;
import net.minecraft.world.item.component.CustomData;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.DispenserBlock;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.AABB;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.entity.player.ItemTooltipEvent;
import net.neoforged.neoforge.event.tick.EntityTickEvent;
import org.junit.jupiter.api.*;
import snownee.jade.impl.JadeRegistrar;

/** Each job through the mod as the example loads it, then the rules the jobs rest on. */
class FishBreedingTest {
    private static JadeRegistrar jade;
    /**
     * JUnit builds a new test instance for each test method by default, so each test starts with a
     * level of its own.
     */
    private final ServerLevel level = new ServerLevel(OVERWORLD, 1L);
    private final ServerPlayer player = new ServerPlayer(level);
    /**
     * Built with the flag that ServerLevel passes as false; used to show that the mod leaves fish
     * in this level alone.
     */
    private final Level client = new Level(OVERWORLD, true, 1L);

    @BeforeAll
    static void load() throws Exception {
        jade = FishBreedingExample.load_mod();
    }

    private <T extends AbstractFish> T spawn(EntityType<T> type, double x) {
        // The spawn reason is null here, unlike the example, which passes BUCKET.
        T fish = type.create(level, null);
        fish.snapTo(x, 64, 0.5, 0.0F, 0.0F);
        level.addFreshEntity(fish);
        return fish;
    }

    /**
     * Returns Object so the result can sit in one List.of next to counts and timers in a single
     * assertEquals.
     */
    private static Object click(Player clicker, Entity target, ItemStack held) {
        clicker.setItemInHand(MAIN_HAND, held);
        return clicker.interactOn(target, MAIN_HAND);
    }

    private <T extends Entity> T found(Class<T> type, double x, int index) {
        // The box spans x plus or minus 9, one block of z and one of y, matching where spawn puts
        // fish; index counts within the matching class.
        List<T> near = level.getEntitiesOfClass(type, new AABB(x - 9, 64, 0, x + 9, 65, 1));
        // Null instead of throwing when fewer than index + 1 entities are found, so callers can
        // poll.
        return near.size() > index ? near.get(index) : null;
    }

    // Feeds both parents kelp and ticks until their baby joins them.
    @SuppressWarnings("unchecked")
    private <T extends AbstractFish> T baby_of(T parent_a, T parent_b) {
        click(player, parent_a, new ItemStack(DRIED_KELP));
        click(player, parent_b, new ItemStack(DRIED_KELP));
        // Gives up after 100 ticks, so a pair that never breeds yields null; the search is centred
        // on x 0, so parents must sit within about 9 blocks of it.
        for (int tick = 0; tick < 100 && found(parent_a.getClass(), 0, 2) == null; tick++) {
            level.tick();
        }
        // The unchecked cast is needed because getClass() yields Class<? extends AbstractFish>,
        // not Class<T>.
        return (T) found(parent_a.getClass(), 0, 2);
    }

    private static ItemStack bucket_until(long deadline) {
        ItemStack bucket = new ItemStack(COD_BUCKET);
        // Stores only the deadline, as a long under BUCKET_COOLDOWN_UNTIL_KEY, the way a scooped
        // fish on cooldown would leave it.
        CustomData.update(DataComponents.BUCKET_ENTITY_DATA, bucket, tag -> tag.putLong(FishBreedingLogic.BUCKET_COOLDOWN_UNTIL_KEY, deadline));
        return bucket;
    }

    private static List<Component> tooltip(ItemStack stack, Player viewer) {
        // The posted event is returned, and its list holds whatever lines the listeners appended.
        return NeoForge.EVENT_BUS.post(new ItemTooltipEvent(stack, viewer, new ArrayList<>())).getToolTip();
    }

    private TropicalFish tropical(double x, Variant variant) {
        TropicalFish fish = spawn(TROPICAL_FISH, x);
        TropicalFishGenetics.apply_variant(fish, variant);
        return fish;
    }

    @Test
    void load_wraps_the_fish_bucket_dispensers() {
        // All four fish buckets must have the mod's behaviour, which shows the common setup work
        // ran during loading.
        for (Item bucket : List.of(SALMON_BUCKET, COD_BUCKET, PUFFERFISH_BUCKET, TROPICAL_FISH_BUCKET)) {
            assertInstanceOf(FishBucketDispenseBehavior.class, DispenserBlock.DISPENSER_REGISTRY.get(bucket));
        }
    }

    @Test
    void kelp_puts_a_fish_in_love() {
        Cod cod = spawn(COD, 0);
        ItemStack kelp = new ItemStack(DRIED_KELP, 2);
        // Expected: SUCCESS, 600 ticks of love, one of the two kelp used, 7 hearts sent and the
        // fish marked as from a bucket.
        assertEquals(List.of(SUCCESS, 600, 1, 7, true), List.of(click(player, cod, kelp), cod.getData(LOVE_TIME), kelp.getCount(), level.particlesSent, cod.isFromBucket()));
    }

    @Test
    void kelp_refused_or_kept_or_left_to_the_client() {
        Cod on_cooldown = spawn(COD, 0);
        on_cooldown.setData(BREED_COOLDOWN, 5);
        Cod in_love = spawn(COD, 2);
        in_love.setData(LOVE_TIME, 5);
        ItemStack kelp = new ItemStack(DRIED_KELP);
        // Each gets PASS: a fish on cooldown, a fish already in love and a tadpole, none of which
        // take the kelp.
        List<Object> refused = List.of(click(player, on_cooldown, kelp), click(player, in_love, kelp), click(player, spawn(TADPOLE, 4), kelp));
        // With instabuild on, feeding the salmon uses no kelp, so together with the refusals the
        // stack stays at 1.
        player.getAbilities().instabuild = true;
        click(player, spawn(SALMON, 6), kelp);
        Cod client_cod = COD.create(client, null);
        // The client click still answers SUCCESS but sets no love time; in_love keeps its 5
        // instead of restarting at 600.
        assertEquals(List.of(List.of(PASS, PASS, PASS), SUCCESS, 1, 5, 0, 0), List.of(refused, click(new Player(client), client_cod, kelp), kelp.getCount(),
                in_love.getData(LOVE_TIME), on_cooldown.getData(LOVE_TIME), client_cod.getData(LOVE_TIME)));
    }

    @Test
    void timers_count_down_on_server_ticks() {
        Cod cod = spawn(COD, 0);
        Cod client_cod = COD.create(client, null);
        for (Cod fish : List.of(cod, client_cod)) {
            fish.setData(LOVE_TIME, 600);
            fish.setData(BREED_COOLDOWN, 5);
        }
        for (int tick = 0; tick < 10; tick++) {
            level.tick();
            // Only the server level ticks entities, so the client fish's tick event is posted by
            // hand; its timers must not move.
            NeoForge.EVENT_BUS.post(new EntityTickEvent.Post(client_cod));
        }
        // 600 minus 10 ticks gives 590, the 5 tick cooldown stops at 0, and 10 ticks of love sent
        // one heart.
        assertEquals(List.of(590, 0, 1, 600), List.of(cod.getData(LOVE_TIME), cod.getData(BREED_COOLDOWN), level.particlesSent, client_cod.getData(LOVE_TIME)));
    }

    @Test
    void two_fish_in_love_breed() {
        Cod parent_a = spawn(COD, 0);
        Cod parent_b = spawn(COD, 6);
        // The breed goal must be registered at priority 3.
        assertTrue(parent_a.goalSelector.getAvailableGoals().entrySet().stream().anyMatch(goal -> goal.getKey() instanceof FishBreedGoal && goal.getValue() == 3));
        Cod baby = baby_of(parent_a, parent_b);
        // The orb's value must fall between 1 and 7.
        int xp = found(ExperienceOrb.class, 0, 0).getValue();
        // The parents' cooldown started in a tick that then counted it down once.
        assertEquals(List.of(0, 0, 5999, 5999, 24000, true, true), List.of(parent_a.getData(LOVE_TIME), parent_b.getData(LOVE_TIME),
                parent_a.getData(BREED_COOLDOWN), parent_b.getData(BREED_COOLDOWN), baby.getData(BREED_COOLDOWN), baby.isFromBucket(), xp >= 1 && xp <= 7));
    }

    @Test
    void tropical_baby_mixes_its_parents() {
        Variant a = new Variant(KOB, RED, BLUE);
        Variant b = new Variant(BETTY, LIME, PINK);
        Variant baby = TropicalFishGenetics.variant_of(baby_of(tropical(0, a), tropical(4, b)));
        // Each trait must come from one of the two parents.
        assertTrue(Set.of(KOB, BETTY).contains(baby.pattern()) && Set.of(RED, LIME).contains(baby.baseColor()) && Set.of(BLUE, PINK).contains(baby.patternColor()));
        // The baby may not equal either parent as a whole.
        assertFalse(baby.equals(a) || baby.equals(b));
    }

    @Test
    void inherit_variant_never_copies_one_parent() {
        // Draws: base colour from a, pattern colour from a, then, only when those differ, pattern from a.
        Map.of(List.of(true, true), new Variant(BETTY, RED, BLUE), List.of(false, false), new Variant(KOB, LIME, PINK),
                List.of(true, false, true), new Variant(KOB, RED, PINK), List.of(false, true, false), new Variant(BETTY, LIME, BLUE)).forEach((draws, variant) -> {
            Iterator<Boolean> next = draws.iterator();
            // Random supplies the other RandomSource methods; only nextBoolean is scripted, and a
            // draw past the script's end throws NoSuchElementException.
            class Scripted extends Random implements RandomSource {
                @Override
                public boolean nextBoolean() {
                    return next.next();
                }
            }
            // For draws true, false, true: base colour RED from a, pattern colour PINK from b,
            // they differ, so the third draw picks a's KOB, giving (KOB, RED, PINK); for true,
            // true the pattern must come from b.
            assertEquals(variant, TropicalFishGenetics.inherit_variant(new Variant(KOB, RED, BLUE), new Variant(BETTY, LIME, PINK), new Scripted()));
        });
    }

    @Test
    void salmon_baby_has_a_parent_size() {
        Salmon parent_a = spawn(SALMON, 0);
        parent_a.setComponent(DataComponents.SALMON_SIZE, Salmon.Variant.SMALL);
        Salmon parent_b = spawn(SALMON, 4);
        parent_b.setComponent(DataComponents.SALMON_SIZE, Salmon.Variant.LARGE);
        // The baby must have a size one of its parents has, and MEDIUM belongs to neither.
        assertNotEquals(Salmon.Variant.MEDIUM, baby_of(parent_a, parent_b).getVariant());
    }

    @Test
    void avoid_goal_passes_over_some_players() {
        Cod cod = spawn(COD, 0);
        // The test relies on exactly one avoid goal being registered.
        List<Goal> avoid = cod.goalSelector.getAvailableGoals().keySet().stream().filter(AvoidEntityGoal.class::isInstance).toList();
        // The player stands 7 blocks from the cod along x and is added to the level so the goal
        // can find it.
        player.snapTo(7, 64, 0.5, 0.0F, 0.0F);
        level.addFreshEntity(player);
        assertTrue(avoid.size() == 1 && avoid.get(0).canUse());
        player.setSpectator(true);
        // A spectator, a player holding kelp in either hand, and a cod in love each stop the goal
        // from starting.
        assertFalse(avoid.get(0).canUse());
        player.setSpectator(false);
        for (var hand : List.of(MAIN_HAND, OFF_HAND)) {
            player.setItemInHand(hand, new ItemStack(DRIED_KELP));
            assertFalse(avoid.get(0).canUse());
            player.setItemInHand(hand, ItemStack.EMPTY);
        }
        cod.setData(LOVE_TIME, 1);
        assertFalse(avoid.get(0).canUse());
    }

    @Test
    void bucket_pickup_keeps_the_deadline() {
        // Ticks first, so the pickup at game time 1 stores 1 + 100 = 101 as the deadline.
        level.tick();
        Cod cod = spawn(COD, 0);
        cod.setData(BREED_COOLDOWN, 100);
        // The trigger's count is static and shared by all tests, so the check compares against the
        // count read here.
        int fired = CriteriaTriggers.FILLED_BUCKET.fired;
        click(player, cod, new ItemStack(WATER_BUCKET));
        ItemStack on_cooldown = player.getMainHandItem();
        click(player, spawn(COD, 2), new ItemStack(WATER_BUCKET));
        // A fish without cooldown leaves no deadline, which reads back as Long.MIN_VALUE; the
        // scooped cod must be gone, and the trigger count grows by one.
        assertEquals(List.of(true, true, 101L, Long.MIN_VALUE, false, fired + 1), List.of(on_cooldown.is(COD_BUCKET), player.getMainHandItem().is(COD_BUCKET),
                FishBreedingLogic.read_bucket_deadline(on_cooldown), FishBreedingLogic.read_bucket_deadline(player.getMainHandItem()), cod.isAlive(),
                CriteriaTriggers.FILLED_BUCKET.fired));
    }

    @Test
    void bucket_tooltip_shows_time_left() {
        MutableComponent line = (MutableComponent) tooltip(bucket_until(2500), player).get(0);
        ItemStack no_key = new ItemStack(COD_BUCKET);
        CustomData.update(DataComponents.BUCKET_ENTITY_DATA, no_key, tag -> tag.putInt("other", 1));
        // 2500 ticks at game time 0 are 125 seconds, shown as 2:05 in gray; no line for a plain
        // bucket, data without the key, a deadline not after now, or no viewer.
        assertEquals(List.of("Breeding cooldown: 2:05", List.of(ChatFormatting.GRAY), List.of(), List.of(), List.of(), List.of()), List.of(line.getString(),
                line.getStyle(), tooltip(new ItemStack(COD_BUCKET), player), tooltip(no_key, player), tooltip(bucket_until(0), player), tooltip(bucket_until(2500), null)));
    }

    @Test
    void release_by_hand_keeps_the_cooldown() {
        player.setItemInHand(MAIN_HAND, bucket_until(300));
        level.tick();
        player.useItemOn(MAIN_HAND, new BlockPos(20, 63, 0), UP);
        // The deadline 300 less game time 1 leaves 299 ticks.
        assertEquals(299, found(Cod.class, 20, 0).getData(BREED_COOLDOWN));
    }

    @Test
    void pending_release_serves_one_fish_for_three_ticks() {
        BlockPos pos = new BlockPos(30, 64, 0);
        // Neither the nether entry nor the one a block east matches the spawn position below.
        BucketReleaseTracker.push(NETHER, pos, 1000, 0);
        BucketReleaseTracker.push(OVERWORLD, pos.relative(EAST), 1000, 0);
        BucketReleaseTracker.push(OVERWORLD, pos, 1000, 0);
        level.tick();
        level.tick();
        level.tick();
        // Pushed at time 0 and read at time 3, the entry gives 1000 - 3 = 997 to the first fish;
        // the second fish gets nothing, since an entry serves once.
        List<Integer> cooldowns = new ArrayList<>(List.of(spawn(COD, 30.5).getData(BREED_COOLDOWN), spawn(COD, 30.5).getData(BREED_COOLDOWN)));
        // Pushed with time 3 and read after four more ticks at time 7, the entry has expired, so
        // the next fish gets 0.
        BucketReleaseTracker.push(OVERWORLD, pos, 1000, 3);
        for (int tick = 0; tick < 4; tick++) {
            level.tick();
        }
        cooldowns.add(spawn(COD, 30.5).getData(BREED_COOLDOWN));
        assertEquals(List.of(997, 0, 0), cooldowns);
    }

    @Test
    void release_by_dispenser_keeps_the_cooldown() {
        // Dispenser at (40, 64, 0) facing east, so the fish is looked for around x 41.
        BlockSource dispenser = new BlockSource(level, new BlockPos(40, 64, 0), new BlockState(Map.of(DispenserBlock.FACING, EAST)));
        // Dispensing a cod bucket must hand back an empty bucket.
        assertTrue(DispenserBlock.DISPENSER_REGISTRY.get(COD_BUCKET).dispense(dispenser, bucket_until(50)).is(BUCKET));
        // No tick has run, so the full 50 ticks remain.
        assertEquals(50, found(Cod.class, 41, 0).getData(BREED_COOLDOWN));
    }

    @Test
    void jade_shows_variant_and_cooldown() {
        TropicalFish fish = tropical(0, new Variant(KOB, RED, BLUE));
        AbstractFish tadpole = spawn(TADPOLE, 4);
        fish.setData(BREED_COOLDOWN, 1210);
        tadpole.setData(BREED_COOLDOWN, 100);
        // 1210 ticks are 60.5 seconds, shown as 1:00; a common variant shows only its predefined
        // name, equal colours show once, and a tadpole shows nothing.
        assertEquals(List.of(List.of("entity.minecraft.tropical_fish.type.kob", "color.minecraft.red, color.minecraft.blue", "Breeding cooldown: 1:00"),
                List.of(TropicalFish.getPredefinedName(1)), List.of("entity.minecraft.tropical_fish.type.betty", "color.minecraft.lime"), List.of()),
                List.of(fish, tropical(2, TropicalFish.COMMON_VARIANTS.get(1)), tropical(3, new Variant(BETTY, LIME, LIME)), tadpole).stream()
                        .map(entity -> jade.tooltip(entity).stream().map(Component::getString).toList()).toList());
    }

    @Test
    void only_the_cooldown_is_saved() {
        Cod cod = spawn(COD, 0);
        // Both timers read 0 before anything sets them.
        int unset = cod.getData(LOVE_TIME) + cod.getData(BREED_COOLDOWN);
        cod.setData(LOVE_TIME, 40);
        cod.setData(BREED_COOLDOWN, 70);
        Cod loaded = COD.create(level, null);
        // A save and load carries only the cooldown, so the loaded fish has 70 but love time 0.
        loaded.load(cod.saveWithoutId(new CompoundTag()));
        FishBreedingData.set_breed_cooldown(cod, 9);
        FishBreedingData.set_love_time(cod, 4);
        List<Integer> stored = List.of(FishBreedingData.get_breed_cooldown(cod), FishBreedingData.get_love_time(cod));
        FishBreedingData.set_breed_cooldown(cod, 0);
        FishBreedingData.set_love_time(cod, -1);
        // The accessors store nothing in persistent data, and a love time of -1 reads back as 0.
        assertEquals(List.of(0, 0, 70, List.of(9, 4), false, 0, 0), List.of(unset, loaded.getData(LOVE_TIME), loaded.getData(BREED_COOLDOWN), stored,
                cod.getPersistentData().contains("fishbreeding_breed_cooldown"), FishBreedingData.get_breed_cooldown(cod), FishBreedingData.get_love_time(cod)));
    }
}
