package com.tormevik.power.util;

import java.util.List;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;

/**
 * Finds the mobs around a player that area powers act on.
 */
public final class AreaUtil {

    private AreaUtil() {}

    /**
     * The living entities within {@code radius} blocks of the player that are alive, leaving out
     * the player and every other player.
     */
    public static List<LivingEntity> nearbyMobs(Player player, double radius) {
        return player.level().getEntitiesOfClass(LivingEntity.class, player.getBoundingBox().inflate(radius),
                e -> e.isAlive() && !(e instanceof Player) && e.distanceToSqr(player) <= radius * radius);
    }
}
