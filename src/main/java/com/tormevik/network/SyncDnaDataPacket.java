/*
 * Takes a snapshot of a player's DNA state from an IDnaData, writes it to a buffer and reads it
 * back in one fixed field order, then passes the values to ClientDnaData.update. The tier, the
 * completed missions and the progress entries all belong to the active DNA. When the active DNA id
 * is empty, the tier is 0 and both collections are empty. The cooldown timestamp and the disabled
 * powers are copied whatever the active DNA is. encode and decode must keep the same field order,
 * or every field after the first mismatch is read wrongly.
 */
package com.tormevik.network;

import com.tormevik.capability.IDnaData;
import com.tormevik.client.ClientDnaData;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.ResourceLocation;
import net.neoforged.neoforge.network.handling.IPayloadContext;

/**
 * Server → client full DNA data sync for the local player.
 * Contains active DNA, tier, completed mission IDs, progress map, and active power cooldown.
 */
public class SyncDnaDataPacket implements CustomPacketPayload {

    public static final Type<SyncDnaDataPacket> TYPE = new Type<>(
            ResourceLocation.fromNamespaceAndPath("tormevik", "sync_dna_data_packet"));

    /**
     * The codec only delegates to encode and decode, so the wire layout is defined entirely by
     * those two methods.
     */
    public static final StreamCodec<FriendlyByteBuf, SyncDnaDataPacket> STREAM_CODEC =
            StreamCodec.of((buf, msg) -> encode(msg, buf), buf -> decode(buf));
    @Override public Type<? extends CustomPacketPayload> type() { return TYPE; }

    private final String              activeDna;
    private final int                 tier;
    private final Set<String>         completedMissions;
    private final Map<String, Integer> progress;
    private final long                activePowerCooldownUntil;
    private final Set<String>         disabledPowers;

    public SyncDnaDataPacket(IDnaData data) {
        this.activeDna                 = data.getActiveDna();
        // An empty active DNA id means no DNA is active, so the tier falls back to 0 and no
        // per-DNA lookup is made with an empty key.
        this.tier                      = this.activeDna.isEmpty() ? 0 : data.getTier(this.activeDna);
        // Set.copyOf takes an unmodifiable snapshot, so later changes to the source data do not
        // alter the packet; it throws if the source set contains null.
        this.completedMissions         = this.activeDna.isEmpty() ? Set.of() : Set.copyOf(data.getCompletedMissions(this.activeDna));
        this.activePowerCooldownUntil  = data.getActivePowerCooldownUntil();
        this.disabledPowers            = Set.copyOf(data.getDisabledPowers());
        // Build progress map for all missions of this DNA
        this.progress = new HashMap<>();
        // If no definition is found for the active DNA, the progress map stays empty.
        if (!this.activeDna.isEmpty()) {
            com.tormevik.data.MobDnaDefinition def =
                    com.tormevik.data.MobDnaConfigManager.get(this.activeDna);
            if (def != null) {
                for (com.tormevik.data.MissionDefinition m :
                        com.tormevik.mission.MissionManager.allMissions(def)) {
                    int val = data.getProgress(this.activeDna, m.id);
                    // Only positive values are sent, so a mission with zero progress is simply
                    // absent. For example, progress m1=0 and m2=3 gives the map {m2=3}.
                    if (val > 0) this.progress.put(m.id, val);
                }
            }
        }
    }

    /**
     * Used by decode; it stores the freshly built collections directly without copying them.
     */
    private SyncDnaDataPacket(String activeDna, int tier, Set<String> completedMissions,
                               Map<String, Integer> progress, long activePowerCooldownUntil,
                               Set<String> disabledPowers) {
        this.activeDna                 = activeDna;
        this.tier                      = tier;
        this.completedMissions         = completedMissions;
        this.progress                  = progress;
        this.activePowerCooldownUntil  = activePowerCooldownUntil;
        this.disabledPowers            = disabledPowers;
    }

    /**
     * The layout is activeDna, tier, the mission count and then each id, the progress count and
     * then each key/value pair, an 8-byte cooldown, and finally the disabled-power count and then
     * each id.
     */
    public static void encode(SyncDnaDataPacket msg, FriendlyByteBuf buf) {
        buf.writeUtf(msg.activeDna);
        buf.writeVarInt(msg.tier);
        buf.writeVarInt(msg.completedMissions.size());
        for (String s : msg.completedMissions) buf.writeUtf(s);
        buf.writeVarInt(msg.progress.size());
        for (var e : msg.progress.entrySet()) {
            buf.writeUtf(e.getKey());
            buf.writeVarInt(e.getValue());
        }
        buf.writeLong(msg.activePowerCooldownUntil);
        buf.writeVarInt(msg.disabledPowers.size());
        for (String s : msg.disabledPowers) buf.writeUtf(s);
    }

    /**
     * Each collection is preceded by its count, so each loop reads exactly that many entries
     * before the next field starts.
     */
    public static SyncDnaDataPacket decode(FriendlyByteBuf buf) {
        String activeDna = buf.readUtf();
        int    tier      = buf.readVarInt();
        int missionCount = buf.readVarInt();
        Set<String> completed = new HashSet<>();
        for (int i = 0; i < missionCount; i++) completed.add(buf.readUtf());
        int progressCount = buf.readVarInt();
        Map<String, Integer> progress = new HashMap<>();
        for (int i = 0; i < progressCount; i++) {
            String k = buf.readUtf();
            int    v = buf.readVarInt();
            progress.put(k, v);
        }
        long activePowerCooldownUntil = buf.readLong();
        int disabledCount = buf.readVarInt();
        Set<String> disabledPowers = new HashSet<>();
        for (int i = 0; i < disabledCount; i++) disabledPowers.add(buf.readUtf());
        return new SyncDnaDataPacket(activeDna, tier, completed, progress, activePowerCooldownUntil, disabledPowers);
    }

    /**
     * The update is enqueued onto the context's work queue rather than applied directly, and it is
     * wrapped in ClientOnly.run.
     */
    public static void handle(SyncDnaDataPacket msg, IPayloadContext ctx) {
        ctx.enqueueWork(() -> com.tormevik.util.ClientOnly.run(() ->
            ClientDnaData.update(msg.activeDna, msg.tier, msg.completedMissions,
                    msg.progress, msg.activePowerCooldownUntil, msg.disabledPowers)
        ));
    }
}
