/*
 * Carries one DNA definition: its id, rarity, mob, a flat mission list, and the power tiers. The
 * constructor flattens the missions through MissionManager.allMissions and separately records
 * which mission ids came from the easy list, because the flat list loses that grouping. encode
 * writes an easy flag after each mission, and decode rebuilds the flag set from it. handle
 * rebuilds a MobDnaDefinition, splitting the missions into easy and medium by that flag, and
 * stores it in ClientMobDnaCache under the DNA id. Nullable strings travel as empty strings and
 * come back as null.
 */
package com.tormevik.network;

import com.tormevik.data.MissionDefinition;
import com.tormevik.data.MobDnaDefinition;
import com.tormevik.mission.MissionManager;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.ResourceLocation;
import net.neoforged.neoforge.network.handling.IPayloadContext;

/**
 * Server → client; sends MobDnaDefinition data for one DNA.
 * Used by the client to populate ClientMobDnaCache.
 */
public class SyncMobDnaDefinitionPacket implements CustomPacketPayload {

    public static final Type<SyncMobDnaDefinitionPacket> TYPE = new Type<>(
            ResourceLocation.fromNamespaceAndPath("tormevik", "sync_mob_dna_definition_packet"));

    public static final StreamCodec<FriendlyByteBuf, SyncMobDnaDefinitionPacket> STREAM_CODEC =
            StreamCodec.of((buf, msg) -> encode(msg, buf), buf -> decode(buf));
    @Override public Type<? extends CustomPacketPayload> type() { return TYPE; }

    private final String              dnaId;
    private final String              rarity;
    private final String              mob;
    private final List<MissionDefinition> missions;
    private final Set<String>         easyMissionIds;
    private final Map<String, List<String>> powerTiers;

    public SyncMobDnaDefinitionPacket(MobDnaDefinition def) {
        this.dnaId     = def.dna_id;
        this.rarity    = def.rarity;
        this.mob       = def.mob;
        this.missions  = MissionManager.allMissions(def);
        this.easyMissionIds = new HashSet<>();
        // If the definition has no missions block or no easy list, the set stays empty, and the
        // receiver will then file every mission under medium.
        if (def.missions != null && def.missions.easy != null) {
            for (MissionDefinition m : def.missions.easy) this.easyMissionIds.add(m.id);
        }
        // The map reference is kept as is, not copied, so it is read only when encode runs.
        this.powerTiers = def.power_tiers;
    }

    private SyncMobDnaDefinitionPacket(String dnaId, String rarity, String mob,
                                        List<MissionDefinition> missions, Set<String> easyMissionIds,
                                        Map<String, List<String>> powerTiers) {
        this.dnaId          = dnaId;
        this.rarity         = rarity;
        this.mob            = mob;
        this.missions       = missions;
        this.easyMissionIds = easyMissionIds;
        this.powerTiers     = powerTiers;
    }

    private static void writeNullable(FriendlyByteBuf buf, String s) {
        // Null and the empty string are indistinguishable on the wire, and readNullable turns both
        // back into null.
        buf.writeUtf(s == null ? "" : s);
    }

    private static String readNullable(FriendlyByteBuf buf) {
        String s = buf.readUtf();
        return s.isEmpty() ? null : s;
    }

    public static void encode(SyncMobDnaDefinitionPacket msg, FriendlyByteBuf buf) {
        buf.writeUtf(msg.dnaId);
        // A null rarity is sent as "common". decode reads rarity with plain readUtf, so an empty
        // rarity stays empty rather than becoming null.
        buf.writeUtf(msg.rarity != null ? msg.rarity : "common");
        writeNullable(buf, msg.mob);
        buf.writeVarInt(msg.missions.size());
        for (MissionDefinition m : msg.missions) {
            writeNullable(buf, m.id);
            writeNullable(buf, m.type);
            writeNullable(buf, m.item);
            buf.writeVarInt(m.amount);
            writeNullable(buf, m.target);
            writeNullable(buf, m.target_dimension);
            writeNullable(buf, m.condition);
            buf.writeVarInt(m.duration_ticks);
            // The flag is looked up by mission id, so if two missions share an id that is in the
            // easy set, both are flagged easy.
            buf.writeBoolean(msg.easyMissionIds.contains(m.id));
        }
        // Null power tiers are sent as a count of zero and arrive as an empty map rather than
        // null.
        Map<String, List<String>> tiers = msg.powerTiers != null ? msg.powerTiers : Map.of();
        buf.writeVarInt(tiers.size());
        for (var entry : tiers.entrySet()) {
            buf.writeUtf(entry.getKey());
            buf.writeVarInt(entry.getValue().size());
            for (String id : entry.getValue()) buf.writeUtf(id);
        }
    }

    /**
     * Reads fields in exactly the order encode writes them, including the trailing easy flag on
     * each mission.
     */
    public static SyncMobDnaDefinitionPacket decode(FriendlyByteBuf buf) {
        String dnaId  = buf.readUtf();
        String rarity = buf.readUtf();
        String mob    = readNullable(buf);
        int    count  = buf.readVarInt();
        List<MissionDefinition> missions = new ArrayList<>(count);
        Set<String> easyMissionIds = new HashSet<>();
        for (int i = 0; i < count; i++) {
            MissionDefinition m = new MissionDefinition();
            m.id               = readNullable(buf);
            m.type             = readNullable(buf);
            m.item             = readNullable(buf);
            m.amount           = buf.readVarInt();
            m.target           = readNullable(buf);
            m.target_dimension = readNullable(buf);
            m.condition        = readNullable(buf);
            m.duration_ticks   = buf.readVarInt();
            // A mission sent with a null id arrives with a null id; if flagged, it adds null to
            // the HashSet, which a HashSet accepts.
            if (buf.readBoolean()) easyMissionIds.add(m.id);
            missions.add(m);
        }
        int tierCount = buf.readVarInt();
        // LinkedHashMap keeps the tiers in the order they were received, which is the sender map's
        // iteration order.
        Map<String, List<String>> powerTiers = new LinkedHashMap<>();
        for (int i = 0; i < tierCount; i++) {
            String key  = buf.readUtf();
            int    size = buf.readVarInt();
            List<String> ids = new ArrayList<>(size);
            for (int j = 0; j < size; j++) ids.add(buf.readUtf());
            powerTiers.put(key, ids);
        }
        return new SyncMobDnaDefinitionPacket(dnaId, rarity, mob, missions, easyMissionIds, powerTiers);
    }

    public static void handle(SyncMobDnaDefinitionPacket msg, IPayloadContext ctx) {
        ctx.enqueueWork(() -> com.tormevik.util.ClientOnly.run(() -> {
            MobDnaDefinition def = new MobDnaDefinition();
            def.dna_id          = msg.dnaId;
            def.rarity          = msg.rarity;
            def.mob             = msg.mob;
            // Any mission without the easy flag goes into medium. For example, easy [a] and others
            // [b, c] arrive as easy [a] and medium [b, c].
            def.missions        = new MobDnaDefinition.Missions();
            def.missions.easy   = msg.missions.stream()
                    .filter(m -> msg.easyMissionIds.contains(m.id)).toList();
            def.missions.medium = msg.missions.stream()
                    .filter(m -> !msg.easyMissionIds.contains(m.id)).toList();
            def.power_tiers     = msg.powerTiers;
            // Stored under the DNA id from the packet, the same key written first by encode.
            com.tormevik.client.ClientMobDnaCache.put(msg.dnaId, def);
        }));
    }
}
