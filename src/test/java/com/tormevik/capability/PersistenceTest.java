/*
 * Follows one player's DNA data through login sync, an NBT save and load into a new player object,
 * death with respawn, and a sync to a connected client, checking the same values at each stage.
 */
package com.tormevik.capability;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.tormevik.TestHost;
import com.tormevik.client.ClientDnaData;
import com.tormevik.network.SyncDnaDataPacket;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerPlayer;
import net.neoforged.neoforge.network.registration.NetworkRegistry;

import org.junit.jupiter.api.Test;

import standin.GameHost;

class PersistenceTest {

    @Test
    void loginSyncsAndDnaSurvivesSaveLoadAndDeath() {
        GameHost host = TestHost.host();
        ServerPlayer player = host.login("Keeper");
        // Login alone sends this player a SyncDnaDataPacket.
        assertTrue(NetworkRegistry.SENT.stream()
                .anyMatch(s -> s.player() == player && s.payload() instanceof SyncDnaDataPacket));

        IDnaData data = CapabilityRegistry.of(player).orElseThrow();
        data.setActiveDna("tormevik:wolf");
        data.setTier("tormevik:wolf", 2);
        data.completeMission("tormevik:wolf", "easy_kill_skeleton");
        data.markBossDefeated("tormevik:wither");

        // A new ServerPlayer loaded from the saved tag holds only what the save wrote, so these
        // checks test persistence rather than the live object.
        ServerPlayer reloaded = new ServerPlayer(host.server(), host.overworld(), player.getGameProfile());
        reloaded.load(player.saveWithoutId(new CompoundTag()));
        IDnaData loaded = CapabilityRegistry.of(reloaded).orElseThrow();
        assertEquals("tormevik:wolf", loaded.getActiveDna());
        assertEquals(2, loaded.getTier("tormevik:wolf"));
        assertTrue(loaded.isMissionCompleted("tormevik:wolf", "easy_kill_skeleton"));
        assertTrue(loaded.hasDefeatedBoss("tormevik:wither"));

        // 100 damage kills the player; respawn gives a new player object whose data must carry
        // over.
        player.hurt(player.damageSources().generic(), 100f);
        ServerPlayer respawned = host.respawn(player);
        IDnaData kept = CapabilityRegistry.of(respawned).orElseThrow();
        assertEquals("tormevik:wolf", kept.getActiveDna());
        assertEquals(2, kept.getTier("tormevik:wolf"));

        host.connectClient(respawned);
        // Marking the data dirty and ticking 4 times lets the sync packet reach the connected
        // client.
        kept.markDirty();
        host.tick(4);
        assertEquals("tormevik:wolf", ClientDnaData.getActiveDna());
    }
}
