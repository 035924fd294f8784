/*
 * Turns a key press into a transform toggle on the server: handle queues toggle on the main
 * thread, which reads the player's DNA data and calls TransformManager.toggle. Leaving transform
 * is allowed in any state. Entering needs a non-empty active DNA at tier 3 or more, checked
 * against the server's own data because the packet carries nothing.
 */
package com.tormevik.network;

import com.tormevik.capability.CapabilityRegistry;
import com.tormevik.capability.IDnaData;
import com.tormevik.transform.TransformManager;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.chat.Component;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.neoforged.neoforge.network.handling.IPayloadContext;

/**
 * C2S — toggles the active DNA's transform state. The tier-3 gate runs server-side.
 */
public class RequestTransformTogglePacket implements CustomPacketPayload {

    public static final Type<RequestTransformTogglePacket> TYPE = new Type<>(
            ResourceLocation.fromNamespaceAndPath("tormevik", "request_transform_toggle_packet"));

    public static final StreamCodec<FriendlyByteBuf, RequestTransformTogglePacket> STREAM_CODEC =
            StreamCodec.of((buf, msg) -> encode(msg, buf), RequestTransformTogglePacket::decode);

    @Override
    public Type<? extends CustomPacketPayload> type() {
        return TYPE;
    }

    public static void encode(RequestTransformTogglePacket msg, FriendlyByteBuf buf) {
        // no payload — toggle request applies to whatever's currently active server-side
    }

    public static RequestTransformTogglePacket decode(FriendlyByteBuf buf) {
        return new RequestTransformTogglePacket();
    }

    public static void handle(RequestTransformTogglePacket msg, IPayloadContext ctx) {
        ctx.enqueueWork(() -> {
            ServerPlayer player = (ServerPlayer) ctx.player();
            if (player == null) {
                return;
            }
            CapabilityRegistry.of(player).ifPresent(data -> toggle(player, data));
        });
    }

    private static void toggle(ServerPlayer player, IDnaData data) {
        // Already transformed → detransform unconditionally; the tier gate only applies when
        // entering transform.
        if (TransformManager.isTransformed(player.getUUID())) {
            // The empty and tier checks below are skipped on this path, so the active DNA is
            // passed as it is, even if empty.
            TransformManager.toggle(player, data.getActiveDna());
            return;
        }
        // Entering transform — require a chosen active DNA at tier ≥ 3.
        String activeDna = data.getActiveDna();
        // An empty active DNA exits without any message.
        if (activeDna.isEmpty()) {
            return;
        }
        // Example: tier 2 gets the chat message and no toggle; tier 3 and above fall through to
        // the toggle.
        if (data.getTier(activeDna) < 3) {
            // A literal English message rather than a translation key, unlike the
            // DeliverItemPacket messages.
            player.sendSystemMessage(Component.literal(
                    "DNA Genesis: you need tier 3 on your active DNA to transform."));
            return;
        }
        TransformManager.toggle(player, activeDna);
    }
}
