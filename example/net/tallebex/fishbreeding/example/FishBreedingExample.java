/*
 * Loads the fish breeding mod the way NeoForge and Jade would, then plays one scripted round in a
 * level and prints what each step produced. load_mod builds a private mod bus and constructs the
 * mod on it, posts common setup and runs the queued work at once, subscribes FishBreedingEvents to
 * the game bus, and hands a Jade registrar to the plug-in. The registrar is cached in a static
 * field, so later calls get the same one without loading again. main then feeds two tropical fish
 * kelp and ticks until a baby appears. It then scoops one parent into a bucket, reads the bucket's
 * tooltip, releases the fish and prints Jade's lines for it.
 */
package net.tallebex.fishbreeding.example;

import java.io.*;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.*;

import net.tallebex.fishbreeding.FishBreedingMod;
import net.tallebex.fishbreeding.event.FishBreedingEvents;
import net.tallebex.fishbreeding.init.ModAttachments;
import net.tallebex.fishbreeding.jade.FishBreedingJadePlugin;
import net.tallebex.fishbreeding.logic.FishBreedingLogic;
import net.minecraft.core.*;
import net.minecraft.core.component.DataComponents;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.*;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.*;
import net.minecraft.world.entity.animal.fish.TropicalFish;
import net.minecraft.world.item.*;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;
import net.neoforged.bus.api.*;
import net.neoforged.fml.common.Mod;
import net.neoforged.fml.event.lifecycle.FMLCommonSetupEvent;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.entity.player.ItemTooltipEvent;
import snownee.jade.api.IWailaPlugin;
import snownee.jade.impl.JadeRegistrar;

/** Does NeoForge's and Jade's part in loading the mod, then plays one round on the stand-ins. */
public final class FishBreedingExample {
    /**
     * Set once by load_mod and doubles as the loaded flag; main reads it again at the end for the
     * released fish's Jade lines.
     */
    private static JadeRegistrar jade;

    // Loads the mod once per run, as NeoForge and Jade do; loading twice would register the
    // listeners twice. Gives back Jade's side, holding the plug-in's registrations.
    public static synchronized JadeRegistrar load_mod() throws IOException {
        if (jade != null) {
            return jade;
        }
        // The id comes from the @Mod annotation on the mod's main class, so the declaration check
        // follows whatever that class names.
        String mod_id = FishBreedingMod.class.getAnnotation(Mod.class).value();
        if (!is_declared(mod_id)) {
            throw new IllegalStateException("Mod " + mod_id + " is not declared in META-INF/neoforge.mods.toml");
        }
        // A fresh bus for this run only; whatever the mod's constructor registers on its mod bus
        // lives here.
        IEventBus mod_bus = BusBuilder.builder().build();
        new FishBreedingMod(mod_bus);
        // Work the mod queues during common setup is collected here and run right after the event,
        // in queue order, on this thread.
        List<Runnable> enqueued_work = new ArrayList<>();
        mod_bus.post(new FMLCommonSetupEvent(enqueued_work::add));
        enqueued_work.forEach(Runnable::run);

        // Registered as a class, so NeoForge subscribes only its static listener methods.
        NeoForge.EVENT_BUS.register(FishBreedingEvents.class);

        jade = new JadeRegistrar();
        IWailaPlugin plugin = new FishBreedingJadePlugin();
        // The common and the client side of the plug-in register on the same registrar, so
        // jade.tooltip later sees providers from both.
        plugin.register(jade);
        plugin.registerClient(jade);
        return jade;
    }

    // True when a [[mods]] table of a META-INF/neoforge.mods.toml on the class path has this modId.
    private static boolean is_declared(String mod_id) throws IOException {
        for (URL toml : Collections.list(FishBreedingExample.class.getClassLoader().getResources("META-INF/neoforge.mods.toml"))) {
            try (InputStream in = toml.openStream()) {
                // Splitting on every [ leaves each [[mods]] table as a piece that starts with
                // mods]]; for [[mods]] followed by a line modId="x", the pieces are "", "" and the
                // table body.
                for (String table : new String(in.readAllBytes(), StandardCharsets.UTF_8).split("\\[")) {
                    // (?s) lets .* cross line breaks, and the \s before modId needs whitespace
                    // ahead of the key, so a key such as xmodId does not count.
                    if (table.matches("(?s)mods]].*\\smodId\\s*=\\s*\"" + mod_id + "\".*")) {
                        return true;
                    }
                }
            }
        }
        // Also reached when the class path holds no neoforge.mods.toml at all.
        return false;
    }

    public static void main(String[] args) throws IOException {
        load_mod();
        ServerLevel level = new ServerLevel(Level.OVERWORLD, 7L);
        ServerPlayer player = new ServerPlayer(level);
        InteractionHand hand = InteractionHand.MAIN_HAND;
        TropicalFish parent_a = spawn(level, 0.5, DyeColor.RED);
        TropicalFish parent_b = spawn(level, 4.5, DyeColor.BLUE);
        // Two pieces of kelp, one for each parent; the count printed below shows what the two
        // feedings used.
        player.setItemInHand(hand, new ItemStack(Items.DRIED_KELP, 2));
        player.interactOn(parent_a, hand);
        player.interactOn(parent_b, hand);
        // level.particlesSent is printed as the heart count: it totals every particle the level
        // has sent so far.
        System.out.printf("fed two tropical fish: love %d ticks, %d kelp left, %d hearts%n", parent_a.getData(ModAttachments.LOVE_TIME),
                player.getMainHandItem().getCount(), level.particlesSent);

        AABB around = new AABB(-9, 0, -9, 9, 99, 9);
        // Stops on a third tropical fish in the box or once game time reaches LOVE_MODE_TICKS, so
        // a round where the fish never breed still ends.
        while (level.getEntitiesOfClass(TropicalFish.class, around).size() < 3 && level.getGameTime() < FishBreedingLogic.LOVE_MODE_TICKS) {
            level.tick();
        }
        // Takes the third fish found as the baby; if the loop timed out with only two, get(2)
        // throws IndexOutOfBoundsException, as does the orb lookup below with no orb.
        TropicalFish baby = level.getEntitiesOfClass(TropicalFish.class, around).get(2);
        System.out.printf("bred at tick %d: parent cooldown %d, baby cooldown %d, orb worth %d%n", level.getGameTime(),
                parent_a.getData(ModAttachments.BREED_COOLDOWN), baby.getData(ModAttachments.BREED_COOLDOWN),
                level.getEntitiesOfClass(ExperienceOrb.class, around).get(0).getValue());

        player.setItemInHand(hand, new ItemStack(Items.WATER_BUCKET));
        // Scooping the fish replaces the held item, so the filled bucket is read back from the
        // hand, not from the stack put there.
        player.interactOn(parent_a, hand);
        ItemStack bucket = player.getMainHandItem();
        // Posts the tooltip event by hand with an empty list and prints whatever lines the
        // listeners added.
        System.out.println("bucket tooltip: " + lines(NeoForge.EVENT_BUS.post(new ItemTooltipEvent(bucket, player, new ArrayList<>())).getToolTip()));

        // Moves game time one tick past the pickup, so the released fish's cooldown comes out one
        // tick lower than it was when scooped.
        level.tick();
        player.useItemOn(hand, new BlockPos(2, 63, 6), Direction.UP);
        // The tick above removed the scooped parent, so the box again holds three tropical fish
        // and the released one is taken as the third.
        TropicalFish released = level.getEntitiesOfClass(TropicalFish.class, around).get(2);
        System.out.printf("released with cooldown %d: %s%n", released.getData(ModAttachments.BREED_COOLDOWN), lines(jade.tooltip(released)));
    }

    private static TropicalFish spawn(ServerLevel level, double x, DyeColor color) {
        // Spawn reason BUCKET; every fish gets y 64 and z 6, so x alone sets the two parents
        // apart.
        TropicalFish fish = EntityType.TROPICAL_FISH.create(level, EntitySpawnReason.BUCKET);
        fish.snapTo(x, 64.0, 6.0, 0.0F, 0.0F);
        fish.setComponent(DataComponents.TROPICAL_FISH_BASE_COLOR, color);
        // Adding it posts the entity join event, so the mod's join listeners see each spawned
        // fish.
        level.addFreshEntity(fish);
        return fish;
    }

    private static List<String> lines(List<Component> components) {
        // Flattens each line to its displayed text for printing.
        return components.stream().map(Component::getString).toList();
    }
}
