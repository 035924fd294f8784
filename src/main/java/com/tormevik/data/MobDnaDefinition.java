package com.tormevik.data;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Runtime representation of one {@code config/tormevik/mobs/<mob>.json} file.
 * Populated directly from JSON by Gson (public mutable fields, no-arg constructor),
 * so field names must match the JSON keys exactly.
 *
 * <p>{@link #extraction} and {@link #power_tiers} are required; callers must check
 * {@link #isValid()} before trusting a definition read from disk.
 */
public class MobDnaDefinition {
    public String mob;
    public String dna_id;
    public Extraction extraction;
    public Missions missions;
    public Map<String, List<String>> power_tiers;
    public String rarity = "common";
    public boolean requires_boss_defeated = false;

    /** Transient cache for getAllMissions() — not part of the JSON, not persisted to disk. */
    private transient List<MissionDefinition> cachedAllMissions;

    public static class Extraction {
        public int processing_time_ticks = 200;
    }

    public static class Missions {
        public List<MissionDefinition> easy;
        public List<MissionDefinition> medium;
        public List<MissionDefinition> hard;
    }

    public boolean isValid() {
        return mob != null && dna_id != null && !dna_id.isBlank()
                && extraction != null && power_tiers != null;
    }

    public boolean isEasyMission(String missionId) {
        if (missions == null || missions.easy == null) return false;
        for (MissionDefinition m : missions.easy) {
            if (m.id.equals(missionId)) return true;
        }
        return false;
    }

    /** Returns all missions across easy/medium/hard in order, caching the result after the first call. */
    public List<MissionDefinition> getAllMissions() {
        if (cachedAllMissions == null) {
            List<MissionDefinition> list = new ArrayList<>();
            if (missions != null) {
                if (missions.easy != null) list.addAll(missions.easy);
                if (missions.medium != null) list.addAll(missions.medium);
                if (missions.hard != null) list.addAll(missions.hard);
            }
            // List.copyOf returns an unmodifiable list and throws on null entries, so a null
            // element in any tier list fails here.
            cachedAllMissions = List.copyOf(list);
        }
        return cachedAllMissions;
    }

    /** Scales every mission's amount/duration by {@code factor} (rounded, min 1). Used to apply global server config. */
    public void applyMissionMultiplier(double factor) {
        // With a factor of 1.0 nothing changes, and the mission cache is left unfilled.
        if (factor == 1.0) return;
        for (MissionDefinition m : getAllMissions()) {
            // Rounded and then clamped to at least 1. For example, amount 3 × 0.1 = 0.3 becomes 1,
            // and 5 × 1.5 = 7.5 becomes 8. Non-positive values are left untouched.
            if (m.amount > 0) m.amount = Math.max(1, (int) Math.round(m.amount * factor));
            if (m.duration_ticks > 0) m.duration_ticks = Math.max(1, (int) Math.round(m.duration_ticks * factor));
        }
    }

    /**
     * Returns the powers for the given tier, falling back to the highest tier below it
     * if the exact tier key isn't defined (e.g. mob with tiers 1–2 queried at tier 3).
     * Returns an empty list only if no tier at or below the requested level exists.
     */
    public List<String> getPowersForTier(int tier) {
        if (power_tiers == null) return List.of();
        // Keys are decimal strings. With tiers "1" and "2", a query for 3 checks "3" and then "2".
        // A negative tier skips the loop and returns an empty list.
        for (int t = tier; t >= 0; t--) {
            List<String> powers = power_tiers.get(String.valueOf(t));
            if (powers != null) return powers;
        }
        return List.of();
    }

    public boolean hasPower(String key) {
        if (power_tiers == null) return false;
        for (List<String> powers : power_tiers.values()) {
            if (powers.contains(key)) return true;
        }
        return false;
    }

    /** The highest tier key present in this definition, or 0 if none are defined. */
    public int getMaxTier() {
        if (power_tiers == null || power_tiers.isEmpty()) return 0;
        // Every key must parse as an int. A non-numeric key throws NumberFormatException.
        return power_tiers.keySet().stream()
                .mapToInt(Integer::parseInt)
                .max()
                .orElse(0);
    }
}
