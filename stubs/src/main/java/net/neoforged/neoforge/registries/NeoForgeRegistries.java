// Stand-in for NeoForge's own registries: the attachment types.
package net.neoforged.neoforge.registries;

import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.neoforged.neoforge.attachment.AttachmentType;

/**
 * Holds one shared attachment-type registry, built from its key with a null second argument.
 */
public final class NeoForgeRegistries {
    public static final ResourceKey<Registry<AttachmentType<?>>> ATTACHMENT_TYPES_KEY =
            ResourceKey.createRegistryKey(ResourceLocation.fromNamespaceAndPath("neoforge", "attachment_types"));
    public static final Registry<AttachmentType<?>> ATTACHMENT_TYPES = new Registry<>(ATTACHMENT_TYPES_KEY, null);

    private NeoForgeRegistries() {}
}
