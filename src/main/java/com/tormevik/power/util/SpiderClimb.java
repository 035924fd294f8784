package com.tormevik.power.util;

import com.tormevik.capability.CapabilityRegistry;
import com.tormevik.capability.IDnaData;
import com.tormevik.client.ClientSpiderClimbCheck;
import com.tormevik.data.MobDnaConfigManager;
import com.tormevik.data.MobDnaDefinition;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;

/**
 * Side-safe check for "this player can wall-climb". Only applies while the
 * player is pressed against a wall.
 *
 * Server: read the active DNA mob from {@link IDnaData#getActiveDna()} and check
 * the mob's powers at the held tier for the {@code wall_climbing} key.
 * Client: defer to {@link ClientSpiderClimbCheck}.
 */
public final class SpiderClimb {
    private SpiderClimb() {}

    public static boolean canClimb(LivingEntity entity) {
        // The wall-contact test runs before the side split, so neither side climbs unless
        // horizontalCollision is set. It also skips the capability lookup entirely.
        if (!(entity instanceof Player player) || !player.horizontalCollision) return false;
        if (player.level().isClientSide) {
            // Client: defer to the client-side helper.
            return ClientSpiderClimbCheck.canClimb(player);
        }
        return CapabilityRegistry.of(player).map(data -> {
            String dnaId = data.getActiveDna();
            // An empty id means no DNA is active. A missing capability falls to false through
            // orElse.
            if (dnaId.isEmpty()) return false;
            return hasClimb(MobDnaConfigManager.get(dnaId), data.getTier(dnaId));
        }).orElse(false);
    }

    // True when the definition grants wall_climbing at the given tier.
    public static boolean hasClimb(MobDnaDefinition def, int tier) {
        // An unknown id gives a null definition and therefore no climbing.
        return def != null && def.getPowersForTier(tier).contains("wall_climbing");
    }
}
