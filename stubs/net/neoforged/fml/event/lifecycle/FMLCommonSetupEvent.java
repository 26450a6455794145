// Stand-in for NeoForge.
package net.neoforged.fml.event.lifecycle;

import java.util.function.Consumer;

import net.neoforged.bus.api.Event;

public class FMLCommonSetupEvent extends Event {
    private final Consumer<Runnable> workQueue;
    public FMLCommonSetupEvent(Consumer<Runnable> workQueue) { this.workQueue = workQueue; }
    /**
     * Returns nothing, where NeoForge gives a future.
     */
    public void enqueueWork(Runnable work) { workQueue.accept(work); }
}
