/*
 * Tells the receiver that the player with a given UUID has taken on an entity type's form, or,
 * when the type is null, has returned to normal. The optional type is encoded as a presence flag
 * followed by its registry key, and decode looks the key back up in the entity type registry.
 * handle first updates TransformState, then asks the matching player in the client level to
 * recompute its dimensions.
 */
package com.tormevik.network;

import com.tormevik.transform.TransformState;

import java.util.UUID;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.EntityType;
import net.neoforged.neoforge.network.handling.IPayloadContext;

/**
 * Server → client when transformation starts/ends.
 * On receipt: updates TransformState and refreshes bounding box on client.
 */
public class TransformSyncPacket implements CustomPacketPayload {

    public static final Type<TransformSyncPacket> TYPE = new Type<>(
            ResourceLocation.fromNamespaceAndPath("tormevik", "transform_sync_packet"));

    public static final StreamCodec<FriendlyByteBuf, TransformSyncPacket> STREAM_CODEC =
            StreamCodec.of((buf, msg) -> encode(msg, buf), buf -> decode(buf));
    @Override public Type<? extends CustomPacketPayload> type() { return TYPE; }

    private final UUID             playerId;
    private final EntityType<?>       entityType;  // null = clear

    /**
     * @param playerId   the UUID of the transforming player
     * @param entityType the entity type to transform into, or null to clear
     */
    public TransformSyncPacket(UUID playerId, EntityType<?> entityType) {
        this.playerId   = playerId;
        this.entityType = entityType;
    }

    public static void encode(TransformSyncPacket msg, FriendlyByteBuf buf) {
        buf.writeUUID(msg.playerId);
        // The presence flag lets decode know whether a resource location follows; without it, a
        // clear could not be told apart from a transform.
        buf.writeBoolean(msg.entityType != null);
        if (msg.entityType != null) {
            // The type is sent as its registry key, not as an object, so both sides must have the
            // same entity type registered.
            buf.writeResourceLocation(BuiltInRegistries.ENTITY_TYPE.getKey(msg.entityType));
        }
    }

    public static TransformSyncPacket decode(FriendlyByteBuf buf) {
        UUID playerId = buf.readUUID();
        EntityType<?> type = null;
        if (buf.readBoolean()) {
            ResourceLocation id = buf.readResourceLocation();
            type = BuiltInRegistries.ENTITY_TYPE.get(id);
        }
        return new TransformSyncPacket(playerId, type);
    }

    public static void handle(TransformSyncPacket msg, IPayloadContext ctx) {
        ctx.enqueueWork(() -> com.tormevik.util.ClientOnly.run(() -> {
            // TransformState is changed before refreshDimensions is called, so the recomputed size
            // can reflect the new state.
            if (msg.entityType != null) {
                TransformState.set(msg.playerId, msg.entityType);
            } else {
                TransformState.clear(msg.playerId);
            }
            // Force bounding-box refresh on the client for this player
            if (net.minecraft.client.Minecraft.getInstance().level != null) {
                net.minecraft.world.entity.player.Player p =
                        net.minecraft.client.Minecraft.getInstance().level.getPlayerByUUID(msg.playerId);
                if (p != null) p.refreshDimensions();
            }
        }));
    }
}
