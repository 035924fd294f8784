package com.tormevik.power.util;

import com.tormevik.data.MobDnaDefinition;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

/**
 * Hard-coded movement/environment traits tied to a mob's DNA.
 */
public final class MovementTraits {

    /** Mobs ignored by cobwebs (spider legs). */
    private static final Set<String> COBWEB_IMMUNE = Set.of(
            "minecraft:spider", "minecraft:cave_spider");

    /** Fast swimmers: infinite water breathing plus the aquatic power keys. */
    private static final Set<String> FAST_SWIMMERS = Set.of(
            "minecraft:dolphin", "minecraft:axolotl", "minecraft:guardian",
            "minecraft:elder_guardian", "minecraft:turtle", "minecraft:squid",
            "minecraft:drowned");

    /** Fast swimmers less suited to land. */
    private static final Set<String> LAND_DROWNERS = Set.of(
            "minecraft:dolphin", "minecraft:axolotl", "minecraft:guardian",
            "minecraft:elder_guardian", "minecraft:squid");

    /** Lava walkers: lava_walking + heat_immunity. */
    private static final Set<String> LAVA_WALKERS = Set.of(
            "minecraft:blaze", "minecraft:ghast", "minecraft:magma_cube",
            "minecraft:piglin", "minecraft:piglin_brute", "minecraft:hoglin",
            "minecraft:zoglin", "minecraft:strider", "minecraft:wither_skeleton",
            "minecraft:wither", "minecraft:zombified_piglin");

    /** Slow on land: locomotion speed multiplier below 1.0. */
    private static final Set<String> SLOW_ON_LAND = Set.of(
            "minecraft:turtle", "minecraft:shulker", "minecraft:sniffer",
            "minecraft:guardian", "minecraft:elder_guardian", "minecraft:strider");

    /** Fast on land: locomotion speed multiplier above 1.0. */
    private static final Set<String> FAST_ON_LAND = Set.of(
            "minecraft:horse", "minecraft:ocelot", "minecraft:cat", "minecraft:wolf",
            "minecraft:fox", "minecraft:rabbit", "minecraft:goat",
            "minecraft:silverfish", "minecraft:endermite");

    /** Mobs that fly natively. */
    private static final Set<String> FLIERS = Set.of(
            "minecraft:ghast", "minecraft:blaze", "minecraft:bee", "minecraft:allay",
            "minecraft:vex", "minecraft:wither", "minecraft:ender_dragon",
            "minecraft:phantom", "minecraft:parrot", "minecraft:bat");

    /**
     * Mobs whose {@code free_flight} applies even on an untransformed player.
     * For every other mob it maps to {@code winged_glide}.
     */
    private static final Set<String> UNTRANSFORMED_FLIERS = Set.of(
            "minecraft:ender_dragon");

    private MovementTraits() {
    }

    /**
     * The effective key for a tier-list power entry while the player is
     * untransformed: {@code free_flight} becomes {@code winged_glide} unless the
     * mob is one of the untransformed fliers.
     */
    public static String untransformedKey(MobDnaDefinition def, String key) {
        // A missing definition or mob id also maps to winged_glide. For example, free_flight for
        // "minecraft:bat" becomes winged_glide, while "minecraft:ender_dragon" keeps free_flight.
        // Any other key passes through unchanged.
        if (key.equals("free_flight") && (def == null || def.mob == null
                || !UNTRANSFORMED_FLIERS.contains(def.mob))) {
            return "winged_glide";
        }
        return key;
    }

    /**
     * Unlike the trait helpers below, this ignores tier, so it holds for a native flier at every
     * tier.
     */
    public static boolean isFlier(MobDnaDefinition def) {
        return def != null && def.mob != null && FLIERS.contains(def.mob);
    }

    /**
     * Speed multiplier applied to locomotion while transformed into the given
     * mob form (1.0 for normal-speed mobs).
     */
    public static double transformedSpeedMultiplier(String mobId) {
        // mobId must not be null, because contains on a Set.of set throws NullPointerException.
        // The slow check runs first, so a mob listed in both sets would get 0.7.
        if (SLOW_ON_LAND.contains(mobId)) return 0.7;
        if (FAST_ON_LAND.contains(mobId)) return 1.4;
        return 1.0;
    }

    // Trait helpers require tier 1+.

    /** Cobweb immunity. */
    public static boolean isCobwebImmune(MobDnaDefinition def, int tier) {
        return def != null && def.mob != null && tier >= 1
                && COBWEB_IMMUNE.contains(def.mob);
    }

    /** Mobs that suffer out of water. */
    public static boolean isLandDrowner(MobDnaDefinition def, int tier) {
        // Every land drowner is also in FAST_SWIMMERS, so it also has infinite water breathing.
        return def != null && def.mob != null && tier >= 1
                && LAND_DROWNERS.contains(def.mob);
    }

    /** Fast swimmers breathe underwater indefinitely. */
    public static boolean hasInfiniteWaterBreathing(MobDnaDefinition def, int tier) {
        return def != null && def.mob != null && tier >= 1
                && FAST_SWIMMERS.contains(def.mob);
    }

    /**
     * Adds the innate power keys not already present: aquatic_swim,
     * water_breathing and aquatic_water_vision for fast swimmers, lava_walking
     * and heat_immunity for lava walkers. Returns the original list when
     * nothing is added or the tier is below 1.
     */
    public static List<String> withInnateKeys(MobDnaDefinition def, int tier, List<String> keys) {
        // The caller may get the same list instance back, either here or when nothing is added, so
        // the result is not a guaranteed copy. keys must be non-null once the mob and tier checks
        // pass.
        if (def == null || def.mob == null || tier < 1) {
            return keys;
        }
        boolean addAquaticSwim = FAST_SWIMMERS.contains(def.mob)
                && !keys.contains("aquatic_swim");
        boolean addWaterBreathing = FAST_SWIMMERS.contains(def.mob)
                && !keys.contains("water_breathing");
        boolean addWaterVision = FAST_SWIMMERS.contains(def.mob)
                && !keys.contains("aquatic_water_vision");
        boolean addLavaWalking = LAVA_WALKERS.contains(def.mob)
                && !keys.contains("lava_walking");
        boolean addHeatImmunity = LAVA_WALKERS.contains(def.mob)
                && !keys.contains("heat_immunity");
        if (!addAquaticSwim && !addWaterBreathing && !addWaterVision && !addLavaWalking && !addHeatImmunity) {
            return keys;
        }
        // The input list is copied and never modified, so an immutable list is accepted. Missing
        // keys are appended after the existing ones in a fixed order. For example, a dolphin with
        // [aquatic_swim] yields [aquatic_swim, water_breathing, aquatic_water_vision].
        List<String> extended = new ArrayList<>(keys);
        if (addAquaticSwim) extended.add("aquatic_swim");
        if (addWaterBreathing) extended.add("water_breathing");
        if (addWaterVision) extended.add("aquatic_water_vision");
        if (addLavaWalking) extended.add("lava_walking");
        if (addHeatImmunity) extended.add("heat_immunity");
        return extended;
    }
}
