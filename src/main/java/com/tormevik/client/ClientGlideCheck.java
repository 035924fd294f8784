/*
 * Decides on the client whether the local player may glide, from the synced active DNA, its tier
 * and the disabled-power toggles.
 */
package com.tormevik.client;

import com.tormevik.data.MobDnaConfigManager;
import com.tormevik.data.MobDnaDefinition;
import com.tormevik.power.util.ElytraGlide;

import net.minecraft.client.Minecraft;
import net.minecraft.world.entity.player.Player;

public final class ClientGlideCheck {

    private ClientGlideCheck() {
    }

    public static boolean canGlide(Player player) {
        // Only the local player's DNA is known on the client, so any other player gets false.
        if (Minecraft.getInstance().player != player) {
            return false;
        }
        String dnaId = ClientDnaData.getActiveDna();
        if (dnaId.isEmpty()) {
            return false;
        }
        // Uses the cached synced definition first and falls back to MobDnaConfigManager when the
        // cache lacks the id.
        MobDnaDefinition def = ClientMobDnaCache.get(dnaId);
        if (def == null) {
            def = MobDnaConfigManager.get(dnaId);
        }
        // Passes the disabled-power lookup so that anyGlidePower can take the player's toggles
        // into account.
        return ElytraGlide.anyGlidePower(def, ClientDnaData.getTier(), ClientDnaData::isPowerDisabled);
    }
}
