/*
 * Registers a Jade plugin for all fish. The common side adds FishInfoProvider as the server data
 * provider, and the client side adds its nested Client enum to draw the tooltip, with both keyed
 * on AbstractFish.
 */
package net.tallebex.fishbreeding.jade;

import net.minecraft.world.entity.animal.fish.AbstractFish;

import snownee.jade.api.IWailaClientRegistration;
import snownee.jade.api.IWailaCommonRegistration;
import snownee.jade.api.IWailaPlugin;
import snownee.jade.api.WailaPlugin;

@WailaPlugin
public class FishBreedingJadePlugin implements IWailaPlugin {
    @Override
    public void register(IWailaCommonRegistration registration) {
        registration.registerEntityDataProvider(FishInfoProvider.INSTANCE, AbstractFish.class);
    }

    @Override
    public void registerClient(IWailaClientRegistration registration) {
        registration.registerEntityComponent(FishInfoProvider.Client.INSTANCE, AbstractFish.class);
    }
}
