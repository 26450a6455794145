// Stand-in for NeoForge.
package net.neoforged.neoforge.registries;

import java.util.*;

import net.minecraft.resources.Identifier;
import net.neoforged.neoforge.attachment.AttachmentType;

public class NeoForgeRegistries {
    /**
     * A plain map here; NeoForge's is a registry key.
     */
    public static final Map<Identifier, AttachmentType<?>> ATTACHMENT_TYPES = new HashMap<>();
}
