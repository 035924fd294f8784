/*
 * Holds the local player's DNA state as last received, in static fields read by client checks and
 * UI. update replaces every field at once and bumps a version counter, so a reader can tell that a
 * new snapshot arrived by comparing getVersion with a value it stored earlier. The defaults mean
 * no active DNA at tier 0, with empty sets and maps.
 */
package com.tormevik.client;

import java.util.Collections;
import java.util.Map;
import java.util.Set;

public final class ClientDnaData {

    private static String activeDna = "";
    private static int tier = 0;
    private static Set<String> completedMissions = Collections.emptySet();
    private static Map<String, Integer> progress = Collections.emptyMap();
    private static long activePowerCooldownUntil = 0L;
    private static Set<String> disabledPowers = Collections.emptySet();
    /**
     * Incremented once per update and starting at 0; readers should compare it for inequality, not
     * order.
     */
    private static int version = 0;

    private ClientDnaData() {
    }

    /**
     * The collections are kept by reference without copying, and none of the arguments may be
     * null, because the getters call methods on them directly.
     */
    public static void update(String newActiveDna, int newTier, Set<String> newCompletedMissions,
                              Map<String, Integer> newProgress, long newActivePowerCooldownUntil,
                              Set<String> newDisabledPowers) {
        activeDna = newActiveDna;
        tier = newTier;
        completedMissions = newCompletedMissions;
        progress = newProgress;
        activePowerCooldownUntil = newActivePowerCooldownUntil;
        disabledPowers = newDisabledPowers;
        version++;
    }

    public static boolean isPowerDisabled(String powerKey) {
        return disabledPowers.contains(powerKey);
    }

    public static int getVersion() {
        return version;
    }

    public static long getActivePowerCooldownUntil() {
        return activePowerCooldownUntil;
    }

    public static String getActiveDna() {
        return activeDna;
    }

    public static int getTier() {
        return tier;
    }

    public static boolean isMissionCompleted(String missionId) {
        return completedMissions.contains(missionId);
    }

    public static int getProgress(String missionId) {
        return progress.getOrDefault(missionId, 0);
    }
}
