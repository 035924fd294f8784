/*
 * Handles the Deliver click on the server by taking items from the player's main inventory and
 * crediting them as progress on collect_item missions of the active DNA. handle queues deliver on
 * the server thread. deliver checks the active DNA and then works on either the one mission the
 * client named or, for the ALL id, every eligible mission. deliverOne does the removal and calls
 * MissionManager.addProgress. When a delivery moves nothing, the player sees the
 * nothing_to_deliver action-bar message.
 */
package com.tormevik.network;

import com.tormevik.capability.CapabilityRegistry;
import com.tormevik.capability.IDnaData;
import com.tormevik.data.MissionDefinition;
import com.tormevik.data.MobDnaConfigManager;
import com.tormevik.data.MobDnaDefinition;
import com.tormevik.mission.MissionManager;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.chat.Component;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.neoforged.neoforge.network.handling.IPayloadContext;

/**
 * C2S: the player clicked "Deliver" on a {@code collect_item} mission in the Objectives screen.
 *
 * Removes matching items from the inventory, capped to the one mission's remaining requirement, and
 * feeds the count through {@link MissionManager#addProgress}.
 */
public class DeliverItemPacket implements CustomPacketPayload {

    public static final Type<DeliverItemPacket> TYPE = new Type<>(ResourceLocation.fromNamespaceAndPath("tormevik", "deliver_item_packet"));

    public static final StreamCodec<FriendlyByteBuf, DeliverItemPacket> STREAM_CODEC = StreamCodec.of((buf, msg) -> encode(msg, buf), buf -> decode(buf));

    /** "" = deliver to every collect_item mission that still needs it. */
    public static final String ALL = "";

    /**
     * Mission id chosen on the client, or ALL; it is checked against the server's definitions
     * before any item moves.
     */
    private final String missionId;

    @Override
    public Type<? extends CustomPacketPayload> type() {
        return TYPE;
    }

    public DeliverItemPacket(String missionId) {
        this.missionId = missionId;
    }

    public static void encode(DeliverItemPacket msg, FriendlyByteBuf buf) {
        buf.writeUtf(msg.missionId);
    }

    public static DeliverItemPacket decode(FriendlyByteBuf buf) {
        return new DeliverItemPacket(buf.readUtf());
    }

    public static void handle(DeliverItemPacket msg, IPayloadContext ctx) {
        // Inventory changes and mission progress happen inside enqueueWork so they run on the
        // server's main thread, not the network thread.
        ctx.enqueueWork(() -> {
            ServerPlayer player = (ServerPlayer) ctx.player();
            if (player == null) {
                return;
            }
            CapabilityRegistry.of(player).ifPresent(data -> deliver(player, data, msg.missionId));
        });
    }

    private static void deliver(ServerPlayer player, IDnaData data, String missionId) {
        String dnaId = data.getActiveDna();
        if (dnaId.isEmpty()) {
            return;
        }
        MobDnaDefinition def = MobDnaConfigManager.get(dnaId);
        if (def == null) {
            return;
        }

        // In ALL mode each mission's deliverOne sees the inventory left by the previous one, so
        // two missions wanting the same item share the stock in the order allMissions returns
        // them; the message appears only when the whole sweep moved nothing.
        if (ALL.equals(missionId)) {
            int totalConsumed = 0;
            for (MissionDefinition mission : MissionManager.allMissions(def)) {
                if (!"collect_item".equals(mission.type) || data.isMissionCompleted(dnaId, mission.id)) {
                    continue;
                }
                if (MissionManager.isLockedByTier(def, data.getTier(dnaId), mission)) {
                    continue;
                }
                totalConsumed += deliverOne(player, data, dnaId, mission);
            }
            if (totalConsumed == 0) {
                player.displayClientMessage(Component.translatable("message.tormevik.nothing_to_deliver"), true);
            }
            return;
        }

        MissionDefinition mission = MissionManager.findMission(def, missionId);
        // The id comes from the client, so an unknown mission, a non-collect_item mission, a
        // finished one or one the tier has not unlocked yet is dropped here.
        if (mission == null || !"collect_item".equals(mission.type) || data.isMissionCompleted(dnaId, mission.id)
                || MissionManager.isLockedByTier(def, data.getTier(dnaId), mission)) {
            return;
        }
        if (deliverOne(player, data, dnaId, mission) == 0) {
            player.displayClientMessage(Component.translatable("message.tormevik.nothing_to_deliver"), true);
        }
    }

    /**
     * Removes at most (required - currentProgress) of the mission's item. Returns the amount moved.
     * Delivery works in any dimension.
     */
    private static int deliverOne(ServerPlayer player, IDnaData data, String dnaId,
                                  MissionDefinition mission) {
        Item item = BuiltInRegistries.ITEM.get(ResourceLocation.parse(mission.item));
        if (item == null) {
            return 0;
        }
        // Zero or negative when progress already meets the requirement, in which case the loop
        // below breaks on its first check and nothing is taken.
        int remaining = MissionManager.requiredAmount(mission)
                - data.getProgress(dnaId, mission.id);

        Inventory inv = player.getInventory();
        int consumed = 0;
        // Example: required 10 and progress 4 give remaining 6; stacks of 4 and 5 yield takes of 4
        // and then min(5, 2) = 2, so consumed is 6 and the second stack keeps 3.
        for (ItemStack stack : inv.items) {
            if (consumed >= remaining) {
                break;
            }
            if (stack.is(item)) {
                // shrink edits the stack in place, so the items leave the real inventory slot.
                int take = Math.min(stack.getCount(), remaining - consumed);
                stack.shrink(take);
                consumed += take;
            }
        }

        // Progress is reported only after the removal and only for a positive count.
        if (consumed > 0) {
            MissionManager.addProgress(player, data, dnaId, mission, consumed);
        }
        return consumed;
    }
}
