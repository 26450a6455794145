/*
 * Sets up the mod. The constructor registers the attachment types on the mod event bus and hooks
 * common setup. Common setup then swaps the dispenser behaviour of the salmon, cod, pufferfish and
 * tropical fish buckets for a FishBucketDispenseBehavior that holds the prior behaviour.
 */
package net.tallebex.fishbreeding;

import net.tallebex.fishbreeding.init.ModAttachments;
import net.tallebex.fishbreeding.logic.FishBucketDispenseBehavior;
import net.minecraft.core.dispenser.DispenseItemBehavior;
import net.minecraft.resources.Identifier;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.block.DispenserBlock;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.common.Mod;
import net.neoforged.fml.event.lifecycle.FMLCommonSetupEvent;

@Mod(FishBreedingMod.MOD_ID)
public class FishBreedingMod {
    public static final String MOD_ID = "fishbreeding";

    public FishBreedingMod(IEventBus Mod_Event_Bus) {
        ModAttachments.ATTACHMENT_TYPES.register(Mod_Event_Bus);
        Mod_Event_Bus.addListener(FishBreedingMod::on_common_setup);
    }

    // Wraps the existing dispenser behaviour of the four fish buckets.
    private static void on_common_setup(FMLCommonSetupEvent event) {
        // enqueueWork runs the wrapping on the main thread after the parallel setup phase, so the
        // dispenser registry is not written to concurrently.
        event.enqueueWork(FishBreedingMod::install_fish_bucket_dispense_wrappers);
    }

    private static void install_fish_bucket_dispense_wrappers() {
        wrap_dispense(Items.SALMON_BUCKET);
        wrap_dispense(Items.COD_BUCKET);
        wrap_dispense(Items.PUFFERFISH_BUCKET);
        wrap_dispense(Items.TROPICAL_FISH_BUCKET);
    }

    private static void wrap_dispense(Item item) {
        // The current behaviour must be read before registering, or the lookup would return the
        // wrapper itself.
        DispenseItemBehavior existing = DispenserBlock.DISPENSER_REGISTRY.get(item);
        DispenserBlock.registerBehavior(item, new FishBucketDispenseBehavior(existing));
    }

    public static Identifier id(String Path) {
        // For example, id("fish_info") gives the identifier fishbreeding:fish_info.
        return Identifier.fromNamespaceAndPath(MOD_ID, Path);
    }
}
