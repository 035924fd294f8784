/*
 * Turns a VfxEffect and a world position into Lodestone particles on the client. play checks that
 * a level is loaded and that VFX are enabled, then hands off to one method per effect. Each of
 * those starts from base for the shared fading settings and spawns its particles at once. Shriek
 * and burst also add a positioned screenshake, gated by its own config flag. The scale argument
 * multiplies particle sizes and the shriek's ring radii, but not shake strength.
 */
package com.tormevik.client;

import com.tormevik.ClientConfig;
import com.tormevik.network.VfxEffect;

import java.awt.Color;
import java.util.function.Supplier;

import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

import team.lodestar.lodestone.handlers.ScreenshakeHandler;
import team.lodestar.lodestone.registry.common.particle.LodestoneParticleTypes;
import team.lodestar.lodestone.systems.easing.Easing;
import team.lodestar.lodestone.systems.particle.builder.WorldParticleBuilder;
import team.lodestar.lodestone.systems.particle.data.GenericParticleData;
import team.lodestar.lodestone.systems.particle.data.color.ColorParticleData;
import team.lodestar.lodestone.systems.particle.world.type.LodestoneWorldParticleType;

/**
 * Client-side particle and screenshake effects for {@link VfxEffect}s.
 */
public final class ClientVfx {

    private ClientVfx() {}

    /**
     * Does nothing while no client level exists, or when VFX are disabled; a constant without a
     * case in the switch also draws nothing.
     */
    public static void play(VfxEffect effect, double x, double y, double z, float scale) {
        ClientLevel level = Minecraft.getInstance().level;
        if (level == null || !ClientConfig.VFX_ENABLED.get()) return;
        switch (effect) {
            case SONIC_SHRIEK -> shriek(level, x, y, z, scale);
            case TELEPORT -> teleport(level, x, y, z, scale);
            case EXPLOSION_BURST -> burst(level, x, y, z, scale);
        }
    }

    /**
     * Every particle fades from 0.9 opacity to invisible and shifts from the first colour to the
     * second. Its size eases from startScale to endScale over lifetime. Callers add motion,
     * offsets and spawn counts on top.
     */
    private static WorldParticleBuilder base(Supplier<LodestoneWorldParticleType> type,
                                             Color from, Color to, float startScale, float endScale, int lifetime) {
        WorldParticleBuilder builder = WorldParticleBuilder.create(type);
        builder.setScaleData(GenericParticleData.create(startScale, endScale).setEasing(Easing.QUAD_OUT).build());
        builder.setTransparencyData(GenericParticleData.create(0.9f, 0f).setEasing(Easing.SINE_OUT).build());
        builder.setColorData(ColorParticleData.create(from, to).setCoefficient(1.2f).build());
        builder.setLifetime(lifetime);
        builder.enableNoClip();
        return builder;
    }

    private static void shriek(Level level, double x, double y, double z, float scale) {
        // Expanding rings plus a bright core.
        for (int ring = 0; ring < 6; ring++) {
            WorldParticleBuilder builder = base(LodestoneParticleTypes.WISP_PARTICLE,
                    new Color(70, 225, 235), new Color(10, 40, 90), 0.55f * scale, 0.1f, 22);
            // Delays each ring by two more than the last (0, 2, 4, up to 10), so the rings appear
            // one after another.
            builder.setLifeDelay(ring * 2);
            builder.setRandomMotion(0.02);
            // The radius grows by 1.4 per ring: at scale 1 the six rings sit at 1.5, 2.9, 4.3,
            // 5.7, 7.1 and 8.5. Each ring has 30 particles, 180 in all.
            builder.repeatCircle(level, x, y, z, (1.5 + ring * 1.4) * scale, 30);
        }
        WorldParticleBuilder core = base(LodestoneParticleTypes.STAR_PARTICLE,
                new Color(180, 255, 255), new Color(30, 90, 140), 0.9f * scale, 0f, 16);
        core.repeat(level, x, y, z, 6);

        // Full shake within 24 blocks, fading linearly to zero at 48. It starts at strength 0.5
        // and falls to 0 over a duration of 18.
        if (ClientConfig.SCREENSHAKE_ENABLED.get()) {
            ScreenshakeHandler.addScreenshake(new PositionedScreenshake(
                    18, new Vec3(x, y, z), 24f, 48f, 0.5f, 0f));
        }
    }

    private static void teleport(Level level, double x, double y, double z, float scale) {
        WorldParticleBuilder wisps = base(LodestoneParticleTypes.WISP_PARTICLE,
                new Color(190, 90, 255), new Color(50, 0, 90), 0.45f * scale, 0f, 24);
        wisps.setRandomMotion(0.07, 0.07);
        wisps.setRandomOffset(0.4, 0.6);
        // Centred one block above the given point, like the sparkles below, with 26 wisps against
        // 14 sparkles.
        wisps.repeat(level, x, y + 1, z, 26);

        WorldParticleBuilder sparkles = base(LodestoneParticleTypes.SPARKLE_PARTICLE,
                new Color(235, 190, 255), new Color(120, 40, 200), 0.3f * scale, 0f, 18);
        sparkles.setRandomMotion(0.05, 0.05);
        sparkles.setRandomOffset(0.5, 0.7);
        sparkles.repeat(level, x, y + 1, z, 14);
    }

    private static void burst(Level level, double x, double y, double z, float scale) {
        WorldParticleBuilder sparks = base(LodestoneParticleTypes.SPARK_PARTICLE,
                new Color(150, 255, 90), new Color(30, 90, 30), 0.5f * scale, 0f, 20);
        sparks.setRandomMotion(0.28, 0.28);
        sparks.repeat(level, x, y + 0.5, z, 34);

        WorldParticleBuilder smoke = base(LodestoneParticleTypes.SMOKE_PARTICLE,
                new Color(90, 90, 90), new Color(20, 20, 20), 0.6f * scale, 1.6f * scale, 32);
        smoke.setRandomMotion(0.06, 0.04);
        smoke.setRandomOffset(0.6, 0.4);
        smoke.repeat(level, x, y + 0.5, z, 18);

        // A lighter shake than the shriek: shorter (10), closer in range (full within 12, gone
        // past 24) and weaker at the start (0.3).
        if (ClientConfig.SCREENSHAKE_ENABLED.get()) {
            ScreenshakeHandler.addScreenshake(new PositionedScreenshake(
                    10, new Vec3(x, y, z), 12f, 24f, 0.3f, 0f));
        }
    }
}
