package com.tormevik.mission;

import net.minecraft.world.entity.player.Player;

/**
 * Evaluates the named condition of a survive_condition mission.
 * Declared conditions: in_rain, underwater, night, underground.
 */
public final class ConditionEvaluator {

    private ConditionEvaluator() {}

    /**
     * A null or unknown condition is never met. These names must match the ones in
     * MissionManager.conditionDisplayName.
     */
    public static boolean check(Player player, String condition) {
        if (condition == null) return false;
        return switch (condition) {
            case "in_rain" -> player.level().isRainingAt(player.blockPosition());
            case "underwater" -> player.isUnderWater();
            case "night" -> !player.level().isDay();
            // Counts as underground whenever the sky can't be seen from the player's block
            // position.
            case "underground" -> !player.level().canSeeSky(player.blockPosition());
            default -> false;
        };
    }
}
