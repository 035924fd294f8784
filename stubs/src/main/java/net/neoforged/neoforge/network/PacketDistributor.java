// Stand-in for NeoForge's PacketDistributor: sends payloads to the server or to players.
package net.neoforged.neoforge.network;

import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.neoforged.neoforge.network.registration.NetworkRegistry;

/**
 * Payloads are handled through NetworkRegistry before each call returns, whereas NeoForge queues
 * packets on player connections.
 */
public final class PacketDistributor {
    private PacketDistributor() {}

    public static void sendToServer(CustomPacketPayload payload, CustomPacketPayload... more) {
        NetworkRegistry.toServer(payload);
        for (CustomPacketPayload p : more) NetworkRegistry.toServer(p);
    }

    public static void sendToPlayer(ServerPlayer player, CustomPacketPayload payload, CustomPacketPayload... more) {
        NetworkRegistry.toClient(player, payload);
        for (CustomPacketPayload p : more) NetworkRegistry.toClient(player, p);
    }

    public static void sendToAllPlayers(CustomPacketPayload payload, CustomPacketPayload... more) {
        if (NetworkRegistry.server == null) return;
        for (ServerPlayer p : NetworkRegistry.server.getPlayers()) sendToPlayer(p, payload, more);
    }

    public static void sendToPlayersNear(ServerLevel level, ServerPlayer excluded, double x, double y, double z, double radius,
            CustomPacketPayload payload, CustomPacketPayload... more) {
        for (ServerPlayer p : level.players()) {
            if (p != excluded && p.distanceToSqr(x, y, z) < radius * radius) sendToPlayer(p, payload, more);
        }
    }
}
