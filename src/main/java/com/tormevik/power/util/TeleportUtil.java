package com.tormevik.power.util;

import net.minecraft.util.Mth;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.ClipContext;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;

/**
 * Moves a player: impulses added to the motion, and teleports. Motion set on the server is
 * marked so it reaches the client.
 */
public final class TeleportUtil {

    /** Attempts at a random spot, as a chorus fruit makes. */
    private static final int RANDOM_ATTEMPTS = 16;
    /** How far short of the block hit a look teleport stops. */
    private static final double WALL_MARGIN = 0.5;

    private TeleportUtil() {}

    /** Adds {@code horizontal} along the horizontal look direction and {@code vertical} upward. */
    public static void forwardImpulse(Player player, double horizontal, double vertical) {
        float yaw = player.getYRot() * Mth.DEG_TO_RAD;
        impulse(player, -Mth.sin(yaw) * horizontal, vertical, Mth.cos(yaw) * horizontal);
    }

    /** Adds the given motion. */
    public static void impulse(Player player, double dx, double dy, double dz) {
        player.setDeltaMovement(player.getDeltaMovement().add(dx, dy, dz));
        player.hurtMarked = true;
    }

    /** Moves the player to the given position. */
    public static void teleportTo(Player player, double x, double y, double z) {
        player.teleportTo(x, y, z);
    }

    /**
     * Moves the player up to {@code maxDistance} along the look direction, stopping short of the
     * first block the ray from the eyes hits.
     */
    public static void teleportAlongLook(Player player, double maxDistance) {
        Vec3 eye = player.getEyePosition();
        Vec3 look = player.getLookAngle();
        BlockHitResult hit = player.level().clip(new ClipContext(eye, eye.add(look.scale(maxDistance)),
                ClipContext.Block.COLLIDER, ClipContext.Fluid.NONE, player));
        double distance = hit.getType() == HitResult.Type.MISS ? maxDistance
                : Math.max(0.0, eye.distanceTo(hit.getLocation()) - WALL_MARGIN);
        Vec3 dest = player.position().add(look.scale(distance));
        teleportTo(player, dest.x, dest.y, dest.z);
    }

    /**
     * Moves the player to a random safe spot within {@code radius}, as a chorus fruit does;
     * the player stays put when no spot is found.
     */
    public static void teleportRandomNearby(Player player, double radius) {
        RandomSource random = player.getRandom();
        for (int i = 0; i < RANDOM_ATTEMPTS; i++) {
            double x = player.getX() + (random.nextDouble() - 0.5) * 2.0 * radius;
            double y = Mth.clamp(player.getY() + (random.nextDouble() - 0.5) * 2.0 * radius,
                    player.level().getMinBuildHeight(), player.level().getMaxBuildHeight() - 1);
            double z = player.getZ() + (random.nextDouble() - 0.5) * 2.0 * radius;
            if (player.randomTeleport(x, y, z, true)) {
                return;
            }
        }
    }
}
