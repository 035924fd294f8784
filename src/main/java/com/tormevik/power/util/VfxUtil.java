/*
 * Sends a VfxPacket with the effect, position and scale to clients near that point. It does
 * nothing when given a client-side level.
 */
package com.tormevik.power.util;

import com.tormevik.network.NetworkHandler;
import com.tormevik.network.VfxEffect;
import com.tormevik.network.VfxPacket;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.Level;

/**
 * Broadcast a temporary client-side VFX burst near a server position.
 */
public final class VfxUtil {
    /**
     * Radius passed to NetworkHandler.sendNear around the effect's position.
     */
    private static final double RANGE = 64.0;

    private VfxUtil() {}

    public static void play(Level level, VfxEffect effect, double x, double y, double z, float scale) {
        if (level instanceof ServerLevel serverLevel) {
            NetworkHandler.sendNear(serverLevel, x, y, z, RANGE,
                new VfxPacket(effect, x, y, z, scale));
        }
    }
}
