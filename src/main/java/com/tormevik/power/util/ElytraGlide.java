package com.tormevik.power.util;

import com.tormevik.capability.CapabilityRegistry;
import com.tormevik.client.ClientGlideCheck;
import com.tormevik.data.MobDnaConfigManager;
import com.tormevik.data.MobDnaDefinition;
import com.tormevik.power.MobPower;
import com.tormevik.power.PowerRegistry;

import java.util.function.Predicate;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;

/** Resolves whether a player's active DNA lets them glide. */
public final class ElytraGlide {

    private ElytraGlide() {
    }

    /**
     * True when the entity is a player whose active DNA has an enabled power at
     * the current tier that grants glide. On the client side the check is
     * delegated to {@link ClientGlideCheck}.
     */
    public static boolean canGlide(LivingEntity entity) {
        if (!(entity instanceof Player player)) {
            return false;
        }
        // The client returns before any capability lookup, so the tier and disabled-power rules
        // below are applied only on the server.
        if (player.level().isClientSide) {
            return ClientGlideCheck.canGlide(player);
        }
        return CapabilityRegistry.of(player).map(data -> {
            String dnaId = data.getActiveDna();
            // A player with no active DNA, whether the id is null or empty, never glides, and the
            // config is not consulted.
            if (dnaId == null || dnaId.isEmpty()) {
                return false;
            }
            return anyGlidePower(MobDnaConfigManager.get(dnaId), data.getTier(dnaId),
                    data::isPowerDisabled);
        }).orElse(false);
    }

    /**
     * Pure logic used by the server check: walks the tier power keys, skipping
     * disabled ones, and returns true if any of them grants glide. Keys are
     * resolved to their untransformed effective key first.
     */
    public static boolean anyGlidePower(MobDnaDefinition def, int tier, Predicate<String> isDisabled) {
        if (def == null) {
            return false;
        }
        for (String key : def.getPowersForTier(tier)) {
            // The disabled check uses the raw tier key, before mapping, so disabling free_flight
            // also suppresses the winged_glide it maps to.
            if (isDisabled.test(key)) {
                continue;
            }
            // For most mobs a free_flight entry counts as winged_glide here, so glide depends on
            // the mapped power's grantsGlide.
            MobPower power = PowerRegistry.get(MovementTraits.untransformedKey(def, key));
            if (power != null && power.grantsGlide()) {
                return true;
            }
        }
        return false;
    }
}
