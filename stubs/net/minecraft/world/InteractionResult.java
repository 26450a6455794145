// Stand-in for Minecraft's InteractionResult: the results the mod gives.
package net.minecraft.world;

public enum InteractionResult {
    SUCCESS, PASS
}
