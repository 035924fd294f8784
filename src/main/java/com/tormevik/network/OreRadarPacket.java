/*
 * Carries a list of block positions from the server to the client. The codec writes a var-int
 * count and then each position, and decode reads them back in the same order into a new list. On
 * arrival, handle queues the radar update for the client's main thread, wrapped in ClientOnly.run.
 */
package com.tormevik.network;

import com.tormevik.client.ClientOreRadar;
import com.tormevik.util.ClientOnly;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.ResourceLocation;
import net.neoforged.neoforge.network.handling.IPayloadContext;

/** Server to client: the ore positions the ore-sense power found near the player. */
public class OreRadarPacket implements CustomPacketPayload {

    public static final Type<OreRadarPacket> TYPE = new Type<>(ResourceLocation.fromNamespaceAndPath("tormevik", "ore_radar_packet"));

    /**
     * StreamCodec.of takes the encoder first and the decoder second; the lambdas adapt the static
     * methods' parameter order to that.
     */
    public static final StreamCodec<FriendlyByteBuf, OreRadarPacket> STREAM_CODEC = StreamCodec.of((buf, msg) -> encode(msg, buf), buf -> decode(buf));

    private final List<BlockPos> positions;

    public OreRadarPacket(List<BlockPos> positions) {
        this.positions = positions;
    }

    @Override
    public Type<? extends CustomPacketPayload> type() {
        return TYPE;
    }

    public static void encode(OreRadarPacket msg, FriendlyByteBuf buf) {
        // The count comes first so decode knows how many positions to read; an empty list writes
        // only a zero.
        buf.writeVarInt(msg.positions.size());
        for (BlockPos pos : msg.positions) {
            buf.writeBlockPos(pos);
        }
    }

    public static OreRadarPacket decode(FriendlyByteBuf buf) {
        int count = buf.readVarInt();
        List<BlockPos> positions = new ArrayList<>(count);
        for (int i = 0; i < count; i++) {
            positions.add(buf.readBlockPos());
        }
        return new OreRadarPacket(positions);
    }

    public static void handle(OreRadarPacket msg, IPayloadContext ctx) {
        // enqueueWork moves the update from the network thread onto the main thread.
        ctx.enqueueWork(() -> ClientOnly.run(() -> ClientOreRadar.update(msg.positions)));
    }
}
