package com.tormevik.client;

import com.tormevik.TestHost;
import com.tormevik.capability.CapabilityRegistry;
import com.tormevik.capability.IDnaData;

import net.minecraft.client.Minecraft;
import net.minecraft.server.level.ServerPlayer;

/** A player logged in as the local client, with DNA data set on the server and synced to the client. */
final class ClientSession {
    final ServerPlayer player;
    final IDnaData dna;

    private ClientSession(ServerPlayer player) {
        this.player = player;
        this.dna = CapabilityRegistry.of(player).orElseThrow();
    }

    static ClientSession join(String name) {
        ServerPlayer player = TestHost.host().login(name);
        TestHost.host().connectClient(player);
        return new ClientSession(player);
    }

    /** Sets the active DNA and its tier, then ticks until SyncDnaDataPacket has reached the client. */
    ClientSession withDna(String dnaId, int tier) {
        dna.setActiveDna(dnaId);
        if (!dnaId.isEmpty()) dna.setTier(dnaId, tier);
        return sync();
    }

    ClientSession sync() {
        dna.markDirty();
        TestHost.host().tick(4);
        return this;
    }

    void leave() {
        Minecraft.getInstance().setScreen(null);
        Minecraft.getInstance().options.hideGui = false;
        TestHost.host().logout(player);
    }
}
