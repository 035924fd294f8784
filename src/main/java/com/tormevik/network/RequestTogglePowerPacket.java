/*
 * Carries a power key from the client and, on the server, flips whether that passive is disabled
 * for the sender. The handler does its work through enqueueWork and drops the request unless the
 * key is a togglable passive that belongs to the active DNA at its current tier. After the flag
 * changes it forces a power-state refresh.
 */
package com.tormevik.network;

import com.tormevik.capability.CapabilityRegistry;
import com.tormevik.data.MobDnaConfigManager;
import com.tormevik.data.MobDnaDefinition;
import com.tormevik.event.PowerEvents;
import com.tormevik.power.util.MovementTraits;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.neoforged.neoforge.network.handling.IPayloadContext;

public class RequestTogglePowerPacket implements CustomPacketPayload {

    public static final Type<RequestTogglePowerPacket> TYPE = new Type<>(
            ResourceLocation.fromNamespaceAndPath("tormevik", "request_toggle_power_packet"));

    public static final StreamCodec<FriendlyByteBuf, RequestTogglePowerPacket> STREAM_CODEC =
            StreamCodec.of((buf, msg) -> encode(msg, buf), RequestTogglePowerPacket::decode);

    private final String powerKey;

    public RequestTogglePowerPacket(String powerKey) { this.powerKey = powerKey; }

    @Override
    public Type<? extends CustomPacketPayload> type() { return TYPE; }

    public static void encode(RequestTogglePowerPacket msg, FriendlyByteBuf buf) {
        // Only the key string is written; decode reads it back with the matching readUtf.
        buf.writeUtf(msg.powerKey);
    }

    public static RequestTogglePowerPacket decode(FriendlyByteBuf buf) {
        return new RequestTogglePowerPacket(buf.readUtf());
    }

    public static void handle(RequestTogglePowerPacket msg, IPayloadContext ctx) {
        ctx.enqueueWork(() -> {
            ServerPlayer player = (ServerPlayer) ctx.player();
            if (player == null) return;

            CapabilityRegistry.of(player).ifPresent(data -> {
                String powerKey = msg.powerKey;

                // Só passivas que o próprio jogador pode desligar.
                if (!PowerEvents.isTogglablePassive(powerKey)) return;

                // Confere que a passiva pertence à transformação ativa no tier
                // atual; se não pertencer, ignora o pedido.
                String activeDna = data.getActiveDna();
                if (activeDna.isEmpty()) return;
                MobDnaDefinition def = MobDnaConfigManager.get(activeDna);
                if (def == null) return;

                int tier = data.getTier(activeDna);
                boolean ownedPassive = false;
                // A key matches if it equals a power of the current tier or that power's
                // untransformed key from MovementTraits, so either form of the key is accepted.
                for (String key : def.getPowersForTier(tier)) {
                    if (key.equals(powerKey)
                            || MovementTraits.untransformedKey(def, key).equals(powerKey)) {
                        ownedPassive = true;
                        break;
                    }
                }
                if (!ownedPassive) return;

                // Inverte o estado desativado (off -> on, on -> off).
                data.setPowerDisabled(powerKey, !data.isPowerDisabled(powerKey));
                // Runs after the flag is written, so the refresh sees the new value.
                PowerEvents.forceRefreshPowerState(player);
            });
        });
    }
}
