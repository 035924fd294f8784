package com.tormevik.network;

import com.tormevik.Config;
import com.tormevik.capability.CapabilityRegistry;
import com.tormevik.capability.IDnaData;
import com.tormevik.data.MobDnaConfigManager;
import com.tormevik.data.MobDnaDefinition;
import com.tormevik.power.ActiveCooldowns;
import com.tormevik.power.MobPower;
import com.tormevik.power.PowerRegistry;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.neoforged.neoforge.network.handling.IPayloadContext;

/**
 * C2S: the player pressed the power activation key.
 *
 * The server resolves everything the client could otherwise lie about: which DNA is active, which
 * tier it is, and whether the cooldown / creative rules allow the activation. Only the longest
 * power cooldown on the active DNA is enforced; every active power fires in one press.
 */
public class ActivatePowerPacket implements CustomPacketPayload {

    public static final Type<ActivatePowerPacket> TYPE = new Type<>(ResourceLocation.fromNamespaceAndPath("tormevik", "activate_power_packet"));

    public static final StreamCodec<FriendlyByteBuf, ActivatePowerPacket> STREAM_CODEC = StreamCodec.of((buf, msg) -> encode(msg, buf), buf -> decode(buf));

    @Override
    public Type<? extends CustomPacketPayload> type() {
        return TYPE;
    }

    public static void encode(ActivatePowerPacket msg, FriendlyByteBuf buf) {
        // no payload — a press is all the information a press carries
    }

    public static ActivatePowerPacket decode(FriendlyByteBuf buf) {
        return new ActivatePowerPacket();
    }

    public static void handle(ActivatePowerPacket msg, IPayloadContext ctx) {
        // enqueueWork moves the body onto the main server thread, so capability data and world
        // state are not touched from the network thread.
        ctx.enqueueWork(() -> {
            ServerPlayer player = (ServerPlayer) ctx.player();
            if (player == null) {
                return;
            }
            CapabilityRegistry.of(player).ifPresent(data -> activate(player, data));
        });
    }

    private static void activate(ServerPlayer player, IDnaData data) {
        String activeDna = data.getActiveDna();
        if (activeDna.isEmpty()) {
            return;
        }

        MobDnaDefinition def = MobDnaConfigManager.get(activeDna);
        if (def == null) {
            return;
        }

        // Cooldowns are stored as an absolute game tick, so this compares against the same clock
        // that armed them.
        long now = player.level().getGameTime();
        boolean creative = player.isCreative();

        // Creative players skip the check entirely and, further down, never arm a cooldown either.
        if (!creative && now < data.getActivePowerCooldownUntil()) {
            return; // the active DNA's powers are still recharging
        }

        int tier = data.getTier(activeDna);

        // Fire every active power granted at this tier; arm the cooldown only when at least one
        // actually fired.
        int longestCooldown = 0;
        boolean activated = false;

        // Every active power at the tier fires on one press; unknown keys and passives are skipped
        // without arming anything.
        for (String key : def.getPowersForTier(tier)) {
            MobPower power = PowerRegistry.get(key);
            if (power == null || !power.isActive()) {
                continue; // unknown keys are skipped; passives have no activation
            }
            power.onActivate(player, tier);
            // Only the longest cooldown is kept: powers with 100 and 40 ticks arm 100, not 140.
            longestCooldown = Math.max(longestCooldown, ActiveCooldowns.forKey(key));
            activated = true;
        }

        if (activated && !creative) {
            // Scaled and rounded: 100 ticks with a multiplier of 1.5 arms now + 150. If nothing
            // fired, the previous cooldown stays as it was.
            data.setActivePowerCooldownUntil(now + Math.round(longestCooldown * Config.cooldownMultiplier));
        }
    }
}
