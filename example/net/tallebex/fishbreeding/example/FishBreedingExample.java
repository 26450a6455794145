package net.tallebex.fishbreeding.example;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import net.tallebex.fishbreeding.FishBreedingMod;
import net.tallebex.fishbreeding.event.FishBreedingEvents;
import net.tallebex.fishbreeding.init.ModAttachments;
import net.tallebex.fishbreeding.jade.FishBreedingJadePlugin;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.component.DataComponents;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.ExperienceOrb;
import net.minecraft.world.entity.animal.fish.AbstractFish;
import net.minecraft.world.entity.animal.fish.TropicalFish;
import net.minecraft.world.item.DyeColor;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;
import net.neoforged.bus.api.BusBuilder;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.common.Mod;
import net.neoforged.fml.event.lifecycle.FMLCommonSetupEvent;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.entity.player.ItemTooltipEvent;
import snownee.jade.api.IWailaPlugin;
import snownee.jade.impl.JadeRegistrar;

/**
 * Does NeoForge's and Jade's part, which the game would do: loads the mod, then plays one short
 * round on the stand-ins in stubs/ and prints what the mod's code gives back.
 */
public final class FishBreedingExample {
    private static JadeRegistrar jade;

    /**
     * Loads the mod once per run, as NeoForge and Jade do, and gives back Jade's side holding the
     * plug-in's registrations. Loading twice would register the listeners twice.
     */
    public static synchronized JadeRegistrar load_mod() throws IOException {
        if (jade != null) {
            return jade;
        }
        String mod_id = FishBreedingMod.class.getAnnotation(Mod.class).value();
        if (!declared_mod_ids().contains(mod_id)) {
            throw new IllegalStateException("Mod " + mod_id + " is not declared in META-INF/neoforge.mods.toml");
        }
        IEventBus mod_bus = BusBuilder.builder().build();
        new FishBreedingMod(mod_bus);
        List<Runnable> enqueued_work = new ArrayList<>();
        mod_bus.post(new FMLCommonSetupEvent(enqueued_work::add));
        enqueued_work.forEach(Runnable::run);

        NeoForge.EVENT_BUS.register(FishBreedingEvents.class);

        JadeRegistrar registrar = new JadeRegistrar();
        IWailaPlugin plugin = new FishBreedingJadePlugin();
        plugin.register(registrar);
        plugin.registerClient(registrar);
        jade = registrar;
        return registrar;
    }

    // The modId of each [[mods]] table in every META-INF/neoforge.mods.toml on the class path.
    private static List<String> declared_mod_ids() throws IOException {
        List<String> ids = new ArrayList<>();
        for (URL toml : Collections.list(FishBreedingExample.class.getClassLoader().getResources("META-INF/neoforge.mods.toml"))) {
            try (InputStream in = toml.openStream()) {
                String table = "";
                for (String line : new String(in.readAllBytes(), StandardCharsets.UTF_8).split("\n")) {
                    line = line.strip();
                    if (line.startsWith("[")) {
                        table = line;
                    } else if (table.equals("[[mods]]") && line.matches("modId\\s*=\\s*\"[^\"]*\"")) {
                        ids.add(line.replaceAll(".*\"(.*)\"", "$1"));
                    }
                }
            }
        }
        return ids;
    }

    public static void main(String[] args) throws IOException {
        JadeRegistrar jade = load_mod();
        ServerLevel level = new ServerLevel(Level.OVERWORLD, 7L);
        ServerPlayer player = new ServerPlayer(level);
        player.snapTo(0.5, 64.0, 4.0, 0.0F, 0.0F);

        TropicalFish parent_a = spawn(level, 0.5, 6.0, DyeColor.RED, DyeColor.WHITE, TropicalFish.Pattern.KOB);
        TropicalFish parent_b = spawn(level, 4.5, 6.0, DyeColor.BLUE, DyeColor.YELLOW, TropicalFish.Pattern.SPOTTY);
        player.setItemInHand(InteractionHand.MAIN_HAND, new ItemStack(Items.DRIED_KELP, 2));
        player.interactOn(parent_a, InteractionHand.MAIN_HAND);
        player.interactOn(parent_b, InteractionHand.MAIN_HAND);
        System.out.printf("fed: love %d and %d ticks, %d kelp left, %d hearts sent%n", love(parent_a), love(parent_b),
                player.getMainHandItem().getCount(), level.particlesSent);

        int ticks = 0;
        while (fish_in(level, TropicalFish.class).size() < 3 && ticks < 600) {
            level.tick();
            ticks++;
        }
        TropicalFish baby = fish_in(level, TropicalFish.class).get(2);
        ExperienceOrb orb = fish_in(level, ExperienceOrb.class).get(0);
        System.out.printf("bred after %d ticks: parents' love %d and %d, cooldown %d and %d; baby cooldown %d; orb worth %d%n",
                ticks, love(parent_a), love(parent_b), cooldown(parent_a), cooldown(parent_b), cooldown(baby), orb.getValue());
        System.out.println("Jade on the baby: " + lines(jade.tooltip(baby)));

        player.setItemInHand(InteractionHand.MAIN_HAND, new ItemStack(Items.WATER_BUCKET));
        player.interactOn(parent_a, InteractionHand.MAIN_HAND);
        ItemStack bucket = player.getMainHandItem();
        System.out.printf("picked up at game time %d: bucket keeps %s%n", level.getGameTime(),
                bucket.get(DataComponents.BUCKET_ENTITY_DATA).copyTag().getLongOr("fishbreeding_breed_cooldown_until", 0L));

        ItemTooltipEvent tooltip = NeoForge.EVENT_BUS.post(new ItemTooltipEvent(bucket, player, new ArrayList<>()));
        System.out.println("bucket tooltip: " + lines(tooltip.getToolTip()));

        level.tick();
        player.useItemOn(InteractionHand.MAIN_HAND, new BlockPos(2, 63, 6), Direction.UP);
        TropicalFish released = fish_in(level, TropicalFish.class).get(2);
        System.out.printf("released at %s: cooldown %d, %s%n", released.blockPosition(), cooldown(released), lines(jade.tooltip(released)));
    }

    private static TropicalFish spawn(ServerLevel level, double x, double z, DyeColor base, DyeColor pattern_color, TropicalFish.Pattern pattern) {
        TropicalFish fish = EntityType.TROPICAL_FISH.create(level, null);
        fish.snapTo(x, 64.0, z, 0.0F, 0.0F);
        fish.setComponent(DataComponents.TROPICAL_FISH_PATTERN, pattern);
        fish.setComponent(DataComponents.TROPICAL_FISH_BASE_COLOR, base);
        fish.setComponent(DataComponents.TROPICAL_FISH_PATTERN_COLOR, pattern_color);
        level.addFreshEntity(fish);
        return fish;
    }

    private static <T extends Entity> List<T> fish_in(ServerLevel level, Class<T> type) {
        return level.getEntitiesOfClass(type, new AABB(-64, 0, -64, 64, 256, 64));
    }

    private static int love(AbstractFish fish) {
        return fish.getData(ModAttachments.LOVE_TIME);
    }

    private static int cooldown(AbstractFish fish) {
        return fish.getData(ModAttachments.BREED_COOLDOWN);
    }

    private static List<String> lines(List<Component> components) {
        return components.stream().map(Component::getString).toList();
    }
}
