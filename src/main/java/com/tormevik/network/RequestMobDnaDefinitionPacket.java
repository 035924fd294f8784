/*
 * Lets a client fetch one DNA definition on demand: handle looks the id up in MobDnaConfigManager
 * on the server thread and answers only the requesting player with a SyncMobDnaDefinitionPacket
 * built from it.
 */
package com.tormevik.network;

import com.tormevik.data.MobDnaConfigManager;
import com.tormevik.data.MobDnaDefinition;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.neoforged.neoforge.network.handling.IPayloadContext;

/**
 * C2S: a client asks the server to push one DNA's full definition ({@link SyncMobDnaDefinitionPacket}).
 *
 * An unknown or empty DNA id is ignored.
 */
public class RequestMobDnaDefinitionPacket implements CustomPacketPayload {

    public static final Type<RequestMobDnaDefinitionPacket> TYPE = new Type<>(ResourceLocation.fromNamespaceAndPath("tormevik", "request_mob_dna_definition_packet"));

    public static final StreamCodec<FriendlyByteBuf, RequestMobDnaDefinitionPacket> STREAM_CODEC = StreamCodec.of((buf, msg) -> encode(msg, buf), buf -> decode(buf));

    /**
     * Written with writeUtf and read back with readUtf, so encode and decode stay symmetric.
     */
    private final String dnaId;

    @Override
    public Type<? extends CustomPacketPayload> type() {
        return TYPE;
    }

    public RequestMobDnaDefinitionPacket(String dnaId) {
        this.dnaId = dnaId;
    }

    public static void encode(RequestMobDnaDefinitionPacket msg, FriendlyByteBuf buf) {
        buf.writeUtf(msg.dnaId);
    }

    public static RequestMobDnaDefinitionPacket decode(FriendlyByteBuf buf) {
        return new RequestMobDnaDefinitionPacket(buf.readUtf());
    }

    public static void handle(RequestMobDnaDefinitionPacket msg, IPayloadContext ctx) {
        ctx.enqueueWork(() -> {
            ServerPlayer player = (ServerPlayer) ctx.player();
            // The empty check returns before any lookup, so an empty id never reaches
            // MobDnaConfigManager.
            if (player == null || msg.dnaId.isEmpty()) {
                return;
            }
            MobDnaDefinition def = MobDnaConfigManager.get(msg.dnaId);
            if (def == null) {
                return;
            }
            // The reply uses sendToPlayer, so other players never receive this definition through
            // this request.
            NetworkHandler.sendToPlayer(player, new SyncMobDnaDefinitionPacket(def));
        });
    }
}
