/*
 * Decides how DNA evolution missions gain progress, complete and raise a DNA's tier, and builds
 * the text that describes missions. No state is kept here. Each call reads and writes tier,
 * progress and completion through the given IDnaData and looks up the definition by DNA id. The
 * path runs addProgress, completeMission, checkTierUp, then possibly unlockTier3. The first two
 * steps both recheck completion and the tier lock, so calling completeMission directly follows the
 * same rules.
 */
package com.tormevik.mission;

import com.tormevik.capability.IDnaData;
import com.tormevik.data.MissionDefinition;
import com.tormevik.data.MobDnaConfigManager;
import com.tormevik.data.MobDnaDefinition;
import com.tormevik.util.TextUtil;

import java.util.List;

import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

/**
 * Stateless rules for DNA evolution missions. Works with the mission lists
 * of the DNA definitions and the per-DNA progress stored in the player's data.
 */
public final class MissionManager {

    private MissionManager() {}

    /** All missions of the DNA definition. */
    public static List<MissionDefinition> allMissions(MobDnaDefinition def) {
        return def.getAllMissions();
    }

    /**
     * Missions are searched in the order getAllMissions returns them, so with duplicate ids the
     * first one wins; null means no mission has that id.
     */
    public static MissionDefinition findMission(MobDnaDefinition def, String missionId) {
        for (MissionDefinition m : allMissions(def)) {
            if (m.id.equals(missionId)) return m;
        }
        return null;
    }

    /** Progress target for a mission, depending on its type. */
    public static int requiredAmount(MissionDefinition m) {
        // Counted missions use amount and survive missions use duration_ticks. Both are raised to
        // at least 1, so a configured 0 or negative value gives a target of 1, not an instantly
        // met target of 0.
        return switch (m.type) {
            case "collect_item", "kill_mob", "craft_item" -> Math.max(1, m.amount);
            case "survive_condition" -> Math.max(1, m.duration_ticks);
            case "reach_location" -> 1;
            default -> 1;
        };
    }

    /** Human-readable description of a mission's objective (resolves registry ids to names). */
    public static Component describeMission(MissionDefinition m) {
        // Each type fills its translation key with its own arguments. Survive time is shown in
        // seconds by integer division, so 1200 ticks shows 60 and 30 ticks shows 1. An unknown
        // type shows its raw type string.
        return switch (m.type) {
            case "collect_item" -> Component.translatable("mission.tormevik.collect",
                    m.amount, itemDisplayName(m.item));
            case "kill_mob" -> Component.translatable("mission.tormevik.kill",
                    m.amount, entityDisplayName(m.target));
            case "craft_item" -> Component.translatable("mission.tormevik.craft",
                    m.amount, itemDisplayName(m.item));
            case "reach_location" -> Component.translatable("mission.tormevik.reach",
                    dimensionDisplayName(m.target_dimension));
            case "survive_condition" -> Component.translatable("mission.tormevik.survive",
                    conditionDisplayName(m.condition), m.duration_ticks / 20);
            default -> Component.literal(m.type);
        };
    }

    private static Component itemDisplayName(String itemId) {
        if (itemId == null) return Component.literal("?");
        ResourceLocation id = ResourceLocation.parse(itemId);
        // If no item is found, the id's path is humanized instead (ITEM is defaulted, so the id is checked).
        return BuiltInRegistries.ITEM.containsKey(id) ? new ItemStack(BuiltInRegistries.ITEM.get(id)).getHoverName()
                : Component.literal(TextUtil.humanize(TextUtil.stripNamespace(itemId)));
    }

    private static Component entityDisplayName(String entityId) {
        if (entityId == null) return Component.literal("?");
        ResourceLocation id = ResourceLocation.parse(entityId);
        // As with items, the id is checked before get, so an unknown entity id shows its humanized
        // path instead of whatever the registry returns for a missing key.
        return BuiltInRegistries.ENTITY_TYPE.containsKey(id) ? BuiltInRegistries.ENTITY_TYPE.get(id).getDescription()
                : Component.literal(TextUtil.humanize(TextUtil.stripNamespace(entityId)));
    }

    private static Component dimensionDisplayName(String dimensionId) {
        // Only the End has a translated name. Any other id, including the overworld, shows its
        // humanized path, and null shows "?".
        if ("minecraft:the_end".equals(dimensionId)) {
            return Component.translatable("mission.tormevik.dim.the_end");
        }
        return Component.literal(dimensionId == null ? "?" : TextUtil.humanize(TextUtil.stripNamespace(dimensionId)));
    }

    private static Component conditionDisplayName(String condition) {
        // Null is mapped to "" because a switch on a null String throws; an unknown condition
        // shows as its raw text, and null as empty text.
        return switch (condition == null ? "" : condition) {
            case "in_rain" -> Component.translatable("condition.tormevik.in_rain");
            case "underwater" -> Component.translatable("condition.tormevik.underwater");
            case "night" -> Component.translatable("condition.tormevik.night");
            case "underground" -> Component.translatable("condition.tormevik.underground");
            default -> Component.literal(condition == null ? "" : condition);
        };
    }

    /** Adds progress to a mission, completing it when the target is reached. */
    public static void addProgress(Player player, IDnaData dna, String dnaId,
                                   MissionDefinition mission, int amount) {
        // A zero or negative amount is ignored, so progress never goes down here.
        if (amount <= 0) return;
        // Once a mission is complete, further progress is dropped, so the completion message is
        // not shown again.
        if (dna.isMissionCompleted(dnaId, mission.id)) return;
        MobDnaDefinition def = MobDnaConfigManager.get(dnaId);
        // Non-easy missions gain no progress while the DNA is below tier 1.
        if (isLockedByTier(def, dna.getTier(dnaId), mission)) return;

        int target = requiredAmount(mission);
        // Progress is capped at the target. For example, with target 10, stored 8 and amount 5, 13
        // is capped to 10, which is stored and completes the mission.
        int next = Math.min(target, dna.getProgress(dnaId, mission.id) + amount);
        dna.setProgress(dnaId, mission.id, next);

        if (next >= target) {
            completeMission(player, dna, dnaId, mission);
        }
    }

    public static void completeMission(Player player, IDnaData dna, String dnaId, MissionDefinition mission) {
        if (dna.isMissionCompleted(dnaId, mission.id)) return;
        MobDnaDefinition def = MobDnaConfigManager.get(dnaId);
        if (isLockedByTier(def, dna.getTier(dnaId), mission)) return;

        // The completion flag is set before the tier check, so checkTierUp sees this mission as
        // done.
        dna.completeMission(dnaId, mission.id);
        player.displayClientMessage(
                Component.translatable("message.tormevik.mission_complete", describeMission(mission)), true);
        checkTierUp(player, dna, dnaId);
    }

    /** Promotes the DNA to a higher tier when mission conditions are met. */
    public static void checkTierUp(Player player, IDnaData dna, String dnaId) {
        MobDnaDefinition def = MobDnaConfigManager.get(dnaId);
        // With no definition or no missions block, the tier is left unchanged.
        if (def == null || def.missions == null) return;

        int tier = dna.getTier(dnaId);
        // Tier 1 needs every easy mission done. An absent or empty easy list never counts as done,
        // so such a DNA never rises here.
        if (tier < 1 && allCompleted(dna, dnaId, def.missions.easy)) {
            dna.setTier(dnaId, 1);
            announceTierUp(player, dnaId, 1);
            // The local tier is updated so the checks below see the new value in the same call.
            tier = 1;
        }
        // Tier 2 needs all three lists present, non-empty and complete.
        if (tier < 2
                && allCompleted(dna, dnaId, def.missions.easy)
                && allCompleted(dna, dnaId, def.missions.medium)
                && allCompleted(dna, dnaId, def.missions.hard)) {
            dna.setTier(dnaId, 2);
            announceTierUp(player, dnaId, 2);
            tier = 2;
        }
        // Tier 3 is granted only at exactly tier 2, and only for the DNA the player is transformed
        // with. A DNA already at tier 3 is not unlocked again.
        if (tier == 2 && dnaId.equals(dna.getTransformDna())) {
            unlockTier3(player, dna, dnaId);
        }
    }

    /** Unlocks TIER 3 for the DNA and notifies the player. */
    public static void unlockTier3(Player player, IDnaData dna, String dnaId) {
        // The tier is set with no check, so callers decide when tier 3 is earned.
        dna.setTier(dnaId, 3);
        player.displayClientMessage(
                Component.translatable("message.tormevik.transform_unlocked", TextUtil.mobDisplayName(dnaId)), false);
        // The null player argument excludes no one, so the player hears the sound too.
        player.level().playSound(null, player.getX(), player.getY(), player.getZ(),
                SoundEvents.UI_TOAST_CHALLENGE_COMPLETE, SoundSource.PLAYERS, 1.0f, 1.0f);
    }

    /** True if the mission is not an easy one while the DNA is still below tier 1. */
    public static boolean isLockedByTier(MobDnaDefinition def, int tier, MissionDefinition mission) {
        // With no definition nothing is locked. At tier 0 an easy mission is open and a medium one
        // is locked; from tier 1 everything is open.
        return def != null && !def.isEasyMission(mission.id) && tier < 1;
    }

    private static boolean isLockedByTier(IDnaData dna, String dnaId, MissionDefinition mission) {
        return isLockedByTier(MobDnaConfigManager.get(dnaId), dna.getTier(dnaId), mission);
    }

    private static boolean allCompleted(IDnaData dna, String dnaId, List<MissionDefinition> missions) {
        // A null or empty list counts as not done, which is what blocks a tier when a list is
        // missing.
        if (missions == null || missions.isEmpty()) return false;
        for (MissionDefinition m : missions) {
            if (!dna.isMissionCompleted(dnaId, m.id)) return false;
        }
        return true;
    }

    private static void announceTierUp(Player player, String dnaId, int newTier) {
        player.displayClientMessage(
                Component.translatable("message.tormevik.tier_up", TextUtil.mobDisplayName(dnaId), newTier), false);
        Level level = player.level();
        level.playSound(null, player.getX(), player.getY(), player.getZ(),
                SoundEvents.PLAYER_LEVELUP, SoundSource.PLAYERS, 1.0f, 1.0f);
        // Particles are sent only from a server level: 30 of them, one block above the feet,
        // spread 0.5 on each axis at speed 0.1.
        if (level instanceof ServerLevel sl) {
            sl.sendParticles(ParticleTypes.TOTEM_OF_UNDYING,
                    player.getX(), player.getY() + 1.0, player.getZ(), 30, 0.5, 0.5, 0.5, 0.1);
        }
    }
}
