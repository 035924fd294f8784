/*
 * Builds the client-side config spec with two boolean switches, both on by default; TormeVik
 * registers SPEC as the CLIENT config.
 */
package com.tormevik;

import net.neoforged.neoforge.common.ModConfigSpec;

/** Client config: visual effects and screenshake. */
public final class ClientConfig {
    private static final ModConfigSpec.Builder BUILDER = new ModConfigSpec.Builder();

    public static final ModConfigSpec.BooleanValue VFX_ENABLED = BUILDER
            .comment("Particle effects of powers")
            .define("vfxEnabled", true);
    public static final ModConfigSpec.BooleanValue SCREENSHAKE_ENABLED = BUILDER
            .comment("Screenshake of powers")
            .define("screenshakeEnabled", true);

    /**
     * SPEC is built after both values are defined; a value defined after this line would not be
     * part of it.
     */
    public static final ModConfigSpec SPEC = BUILDER.build();

    private ClientConfig() {}
}
