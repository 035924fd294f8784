/*
 * Decides on the client whether the local player ignores cobweb slowdown, using the synced active
 * DNA and tier.
 */
package com.tormevik.client;

import com.tormevik.data.MobDnaConfigManager;
import com.tormevik.data.MobDnaDefinition;
import com.tormevik.power.util.MovementTraits;

import net.minecraft.client.Minecraft;
import net.minecraft.world.entity.player.Player;

public final class ClientCobwebImmuneCheck {

    private ClientCobwebImmuneCheck() {
    }

    public static boolean isImmune(Player player) {
        // ClientDnaData holds only the local player's state, so any other player is answered with
        // false.
        if (Minecraft.getInstance().player != player) {
            return false;
        }
        String dnaId = ClientDnaData.getActiveDna();
        if (dnaId.isEmpty()) {
            return false;
        }
        // Prefers the definition synced into ClientMobDnaCache and falls back to
        // MobDnaConfigManager when the cache has no entry for this id.
        MobDnaDefinition def = ClientMobDnaCache.get(dnaId);
        if (def == null) {
            def = MobDnaConfigManager.get(dnaId);
        }
        return MovementTraits.isCobwebImmune(def, ClientDnaData.getTier());
    }
}
