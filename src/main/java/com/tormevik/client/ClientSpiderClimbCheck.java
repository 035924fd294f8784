package com.tormevik.client;

import com.tormevik.data.MobDnaConfigManager;
import com.tormevik.data.MobDnaDefinition;
import com.tormevik.power.util.SpiderClimb;

import net.minecraft.client.Minecraft;
import net.minecraft.world.entity.player.Player;

/**
 * Client-side climb check: whether the local {@code player}'s active DNA
 * has Spider Climbing unlocked at its current evolution tier. The DNA
 * definition is taken from {@link ClientMobDnaCache#get(String)} first,
 * falling back to {@link MobDnaConfigManager#get(String)}. Always false for
 * any player other than the local one.
 */
public final class ClientSpiderClimbCheck {
    private ClientSpiderClimbCheck() {}

    public static boolean canClimb(Player player) {
        // Identity check: ClientDnaData is read as the local player's state, so any other player
        // instance returns false.
        if (Minecraft.getInstance().player != player) return false;
        String dnaId = ClientDnaData.getActiveDna();
        // An empty id means no active DNA.
        if (dnaId.isEmpty()) return false;
        MobDnaDefinition def = ClientMobDnaCache.get(dnaId);
        // def can still be null here; it is passed to hasClimb as is.
        if (def == null) def = MobDnaConfigManager.get(dnaId);
        return SpiderClimb.hasClimb(def, ClientDnaData.getTier());
    }
}
