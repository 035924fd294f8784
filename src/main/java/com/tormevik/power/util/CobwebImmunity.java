package com.tormevik.power.util;

import com.tormevik.capability.CapabilityRegistry;
import com.tormevik.capability.IDnaData;
import com.tormevik.client.ClientCobwebImmuneCheck;
import com.tormevik.data.MobDnaConfigManager;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;

/**
 * Side-safe check for "this player ignores cobwebs".
 *
 * Server: read the active DNA mob from {@link IDnaData#getActiveDna()} and its held
 * tier, then ask {@link MovementTraits#isCobwebImmune}.
 * Client: defer entirely to {@link ClientCobwebImmuneCheck}.
 */
public final class CobwebImmunity {
    private CobwebImmunity() {}

    /**
     * Non-players are never immune, and neither is a player without the DNA capability or with no
     * active DNA.
     */
    public static boolean isImmune(Entity entity) {
        if (!(entity instanceof Player player)) return false;
        if (player.level().isClientSide) {
            // Client: defer to the client-side helper.
            return ClientCobwebImmuneCheck.isImmune(player);
        }
        // Server: read the active DNA mob + held tier from the live capability.
        var data = CapabilityRegistry.of(player).orElse(null);
        if (data == null) return false;
        String dnaId = data.getActiveDna();
        // An empty id means no DNA is active.
        if (dnaId.isEmpty()) return false;
        com.tormevik.data.MobDnaDefinition def =
            MobDnaConfigManager.get(dnaId);
        int tier = data.getTier(dnaId);
        return MovementTraits.isCobwebImmune(def, tier);
    }
}
