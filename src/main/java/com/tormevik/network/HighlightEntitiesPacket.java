/*
 * Carries a list of entity ids and a tick duration from server to client, where handle passes them
 * to ClientHighlightEffects.highlight through ClientOnly.run on the client's main thread. encode
 * and decode write and read the same order: duration, count, then each id as a VarInt.
 */
package com.tormevik.network;

import com.tormevik.client.ClientHighlightEffects;
import com.tormevik.util.ClientOnly;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.ResourceLocation;
import net.neoforged.neoforge.network.handling.IPayloadContext;

/** S2C: outline these entities as visible through walls for a short time. */
public class HighlightEntitiesPacket implements CustomPacketPayload {

    public static final Type<HighlightEntitiesPacket> TYPE = new Type<>(ResourceLocation.fromNamespaceAndPath("tormevik", "highlight_entities_packet"));

    public static final StreamCodec<FriendlyByteBuf, HighlightEntitiesPacket> STREAM_CODEC = StreamCodec.of((buf, msg) -> encode(msg, buf), buf -> decode(buf));

    private final List<Integer> entityIds;
    private final int durationTicks;

    /** Uses the default highlight duration of 70 ticks. */
    public HighlightEntitiesPacket(List<Integer> entityIds) {
        // At 20 ticks a second, 70 ticks is 3.5 seconds.
        this(entityIds, 70);
    }

    @Override
    public Type<? extends CustomPacketPayload> type() {
        return TYPE;
    }

    public HighlightEntitiesPacket(List<Integer> entityIds, int durationTicks) {
        this.entityIds = entityIds;
        this.durationTicks = durationTicks;
    }

    public static void encode(HighlightEntitiesPacket msg, FriendlyByteBuf buf) {
        // The order here must match decode exactly; the count goes before the ids so decode knows
        // how many to read.
        buf.writeVarInt(msg.durationTicks);
        buf.writeVarInt(msg.entityIds.size());
        for (int id : msg.entityIds) {
            buf.writeVarInt(id);
        }
    }

    public static HighlightEntitiesPacket decode(FriendlyByteBuf buf) {
        int duration = buf.readVarInt();
        int count = buf.readVarInt();
        // Presized from the wire count; an empty list encodes as a single zero count and decodes
        // to an empty list.
        List<Integer> ids = new ArrayList<>(count);
        for (int i = 0; i < count; i++) {
            ids.add(buf.readVarInt());
        }
        return new HighlightEntitiesPacket(ids, duration);
    }

    public static void handle(HighlightEntitiesPacket msg, IPayloadContext ctx) {
        ctx.enqueueWork(() -> ClientOnly.run(() -> ClientHighlightEffects.highlight(msg.entityIds, msg.durationTicks)));
    }
}
