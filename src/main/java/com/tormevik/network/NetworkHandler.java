/*
 * Registers every custom payload with NeoForge's RegisterPayloadHandlersEvent, binding each TYPE
 * id to its stream codec and handler, and wraps PacketDistributor for the four ways packets are
 * sent. playToServer marks client-to-server packets and playToClient marks server-to-client ones,
 * so each packet's direction is fixed by which call registers it.
 */
package com.tormevik.network;

import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.neoforged.neoforge.network.PacketDistributor;
import net.neoforged.neoforge.network.event.RegisterPayloadHandlersEvent;
import net.neoforged.neoforge.network.registration.PayloadRegistrar;

/** Registers all packets on the mod bus and provides send helpers. */
public final class NetworkHandler {

    /**
     * Passed to the registrar as the network version; client and server must agree on it, so
     * change it when a packet's wire format changes.
     */
    private static final String PROTOCOL_VERSION = "1";

    private NetworkHandler() {
    }

    /**
     * Every packet this mod sends has to appear here with the same TYPE, codec and handler on both
     * sides.
     */
    public static void register(final RegisterPayloadHandlersEvent event) {
        final PayloadRegistrar registrar = event.registrar(PROTOCOL_VERSION);

        registrar.playToServer(ActivatePowerPacket.TYPE, ActivatePowerPacket.STREAM_CODEC,
                ActivatePowerPacket::handle);
        registrar.playToServer(DeliverItemPacket.TYPE, DeliverItemPacket.STREAM_CODEC,
                DeliverItemPacket::handle);
        registrar.playToClient(HighlightEntitiesPacket.TYPE, HighlightEntitiesPacket.STREAM_CODEC,
                HighlightEntitiesPacket::handle);
        registrar.playToClient(OreRadarPacket.TYPE, OreRadarPacket.STREAM_CODEC,
                OreRadarPacket::handle);
        registrar.playToServer(RequestMobDnaDefinitionPacket.TYPE,
                RequestMobDnaDefinitionPacket.STREAM_CODEC, RequestMobDnaDefinitionPacket::handle);
        registrar.playToServer(RequestTogglePowerPacket.TYPE, RequestTogglePowerPacket.STREAM_CODEC,
                RequestTogglePowerPacket::handle);
        registrar.playToServer(RequestTransformTogglePacket.TYPE,
                RequestTransformTogglePacket.STREAM_CODEC, RequestTransformTogglePacket::handle);

        // Server -> Client
        registrar.playToClient(SyncDnaDataPacket.TYPE, SyncDnaDataPacket.STREAM_CODEC,
                SyncDnaDataPacket::handle);
        registrar.playToClient(SyncMobDnaDefinitionPacket.TYPE,
                SyncMobDnaDefinitionPacket.STREAM_CODEC, SyncMobDnaDefinitionPacket::handle);
        registrar.playToClient(TransformSyncPacket.TYPE, TransformSyncPacket.STREAM_CODEC,
                TransformSyncPacket::handle);
        registrar.playToClient(VfxPacket.TYPE, VfxPacket.STREAM_CODEC, VfxPacket::handle);
    }

    /**
     * Client side only; the other three helpers are for server code.
     */
    public static void sendToServer(final CustomPacketPayload msg) {
        PacketDistributor.sendToServer(msg);
    }

    public static void sendToPlayer(final ServerPlayer player, final CustomPacketPayload msg) {
        PacketDistributor.sendToPlayer(player, msg);
    }

    public static void sendToAll(final CustomPacketPayload msg) {
        PacketDistributor.sendToAllPlayers(msg);
    }

    public static void sendNear(final ServerLevel level, final double x, final double y, final double z,
                                final double range, final CustomPacketPayload msg) {
        // The null player argument means no one within range is excluded.
        PacketDistributor.sendToPlayersNear(level, null, x, y, z, range, msg);
    }
}
