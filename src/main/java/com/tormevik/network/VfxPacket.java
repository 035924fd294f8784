/*
 * Carries an effect with its position and scale from server to client as a custom payload.
 * STREAM_CODEC delegates to encode and decode, and handle queues playback onto the main thread
 * before ClientVfx.play runs.
 */
package com.tormevik.network;

import com.tormevik.client.ClientVfx;
import com.tormevik.util.ClientOnly;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.ResourceLocation;
import net.neoforged.neoforge.network.handling.IPayloadContext;

/** Server to client: a visual effect to play at a position. */
public class VfxPacket implements CustomPacketPayload {

    public static final Type<VfxPacket> TYPE = new Type<>(ResourceLocation.fromNamespaceAndPath("tormevik", "vfx_packet"));

    /**
     * Both directions go through the static methods below, so the wire layout is defined once in
     * encode and mirrored in decode.
     */
    public static final StreamCodec<FriendlyByteBuf, VfxPacket> STREAM_CODEC = StreamCodec.of((buf, msg) -> encode(msg, buf), buf -> decode(buf));

    private final VfxEffect effect;
    private final double x;
    private final double y;
    private final double z;
    private final float scale;

    public VfxPacket(VfxEffect effect, double x, double y, double z, float scale) {
        this.effect = effect;
        this.x = x;
        this.y = y;
        this.z = z;
        this.scale = scale;
    }

    @Override
    public Type<? extends CustomPacketPayload> type() {
        return TYPE;
    }

    public static void encode(VfxPacket msg, FriendlyByteBuf buf) {
        // writeEnum sends the constant's ordinal, so both sides need VfxEffect's constants in the
        // same order.
        buf.writeEnum(msg.effect);
        buf.writeDouble(msg.x);
        buf.writeDouble(msg.y);
        buf.writeDouble(msg.z);
        buf.writeFloat(msg.scale);
    }

    public static VfxPacket decode(FriendlyByteBuf buf) {
        // Arguments are evaluated left to right, so the reads follow encode's order: effect, x, y,
        // z, scale.
        return new VfxPacket(buf.readEnum(VfxEffect.class), buf.readDouble(), buf.readDouble(), buf.readDouble(), buf.readFloat());
    }

    public static void handle(VfxPacket msg, IPayloadContext ctx) {
        ctx.enqueueWork(() -> ClientOnly.run(() -> ClientVfx.play(msg.effect, msg.x, msg.y, msg.z, msg.scale)));
    }
}
