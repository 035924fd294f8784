package com.tormevik.power.util;

import java.util.UUID;

import net.minecraft.resources.ResourceLocation;

/**
 * Stable AttributeModifier ids derived deterministically from a UUID, so the
 * same UUID always produces the same id.
 */
public final class ModifierIds {

    private ModifierIds() {}

    /**
     * Returns a namespaced ResourceLocation for an attribute modifier built from
     * the given UUID.
     *
     * Format: tormevik:mod_&lt;uuid-no-dashes&gt;
     */
    public static ResourceLocation of(UUID uuid) {
        // Example: UUID 123e4567-e89b-12d3-a456-426614174000 gives
        // tormevik:mod_123e4567e89b12d3a456426614174000. UUID.toString is lowercase hex, so the
        // path stays lowercase.
        return ResourceLocation.fromNamespaceAndPath(
            "tormevik", "mod_" + uuid.toString().replace("-", "")
        );
    }
}
