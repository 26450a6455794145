// Stand-in for a Minecraft registry: values by identifier.
package net.minecraft.core;

import java.util.HashMap;

import net.minecraft.resources.Identifier;

public class Registry<T> extends HashMap<Identifier, T> {
}
