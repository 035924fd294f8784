/*
 * Defines the server config spec and mirrors each value into a plain static field that the rest of
 * the mod reads. The values are declared on one builder and frozen into SPEC, which TormeVik
 * registers as the SERVER config. On each load or reload event for that spec, onLoad copies every
 * value into its static field. Until the first load the fields hold their initializers, which
 * match the spec defaults.
 */
package com.tormevik;

import java.util.List;

import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.fml.event.config.ModConfigEvent;
import net.neoforged.neoforge.common.ModConfigSpec;

/** Server config, baked into the static fields the mod reads whenever it loads or reloads. */
@EventBusSubscriber(modid = "tormevik", bus = EventBusSubscriber.Bus.MOD)
public final class Config {
    private static final ModConfigSpec.Builder BUILDER = new ModConfigSpec.Builder();

    public static final ModConfigSpec.BooleanValue ALLOW_FREE_RESET = BUILDER
            .comment("Purifying serum is not used up when clearing DNA")
            .define("allowFreeReset", false);
    public static final ModConfigSpec.BooleanValue CURSES_ENABLED = BUILDER
            .comment("DNA drawbacks (curses) apply")
            .define("cursesEnabled", true);
    public static final ModConfigSpec.BooleanValue IGNORE_BOSS_REQUIREMENT = BUILDER
            .comment("Boss blood can be sampled without defeating the boss first")
            .define("ignoreBossRequirement", false);
    public static final ModConfigSpec.DoubleValue DAMAGE_MULTIPLIER = BUILDER
            .comment("Damage dealt to mobs by a player with active DNA")
            .defineInRange("damageMultiplier", 1.0, 0.0, 100.0);
    public static final ModConfigSpec.DoubleValue COOLDOWN_MULTIPLIER = BUILDER
            .comment("Active power cooldowns")
            .defineInRange("cooldownMultiplier", 1.0, 0.0, 100.0);
    /**
     * The lower bound here and for processing time is 0.01, so unlike the damage and cooldown
     * multipliers these two cannot be set to zero.
     */
    public static final ModConfigSpec.DoubleValue MISSION_AMOUNT_MULTIPLIER = BUILDER
            .comment("Mission amounts and durations")
            .defineInRange("missionAmountMultiplier", 1.0, 0.01, 100.0);
    public static final ModConfigSpec.DoubleValue PROCESSING_TIME_MULTIPLIER = BUILDER
            .comment("Extraction station processing time")
            .defineInRange("processingTimeMultiplier", 1.0, 0.01, 100.0);
    /**
     * The builder attaches a comment only to the next value defined, so this text belongs to
     * chanceCommon alone and the four chances below have none.
     */
    public static final ModConfigSpec.DoubleValue CHANCE_COMMON = BUILDER
            .comment("Extraction chance per rarity, 0 to 1")
            .defineInRange("chanceCommon", 0.9, 0.0, 1.0);
    public static final ModConfigSpec.DoubleValue CHANCE_UNCOMMON = BUILDER.defineInRange("chanceUncommon", 0.75, 0.0, 1.0);
    public static final ModConfigSpec.DoubleValue CHANCE_RARE = BUILDER.defineInRange("chanceRare", 0.5, 0.0, 1.0);
    public static final ModConfigSpec.DoubleValue CHANCE_EPIC = BUILDER.defineInRange("chanceEpic", 0.3, 0.0, 1.0);
    public static final ModConfigSpec.DoubleValue CHANCE_LEGENDARY = BUILDER.defineInRange("chanceLegendary", 0.15, 0.0, 1.0);
    /**
     * At 20 game ticks a second, the default 1200 is one minute.
     */
    public static final ModConfigSpec.IntValue DNA_SWAP_COOLDOWN_TICKS = BUILDER
            .comment("Game ticks before another DNA can be injected")
            .defineInRange("dnaSwapCooldownTicks", 1200, 0, 1728000);
    /**
     * An empty list is accepted; the supplier gives the value for a newly added element, and the
     * predicate rejects any element that is not a String.
     */
    public static final ModConfigSpec.ConfigValue<List<? extends String>> DISABLED_MOBS = BUILDER
            .comment("DNA ids that cannot be injected, such as tormevik:zombie")
            .defineListAllowEmpty("disabledMobs", List.of(), () -> "", o -> o instanceof String);
    public static final ModConfigSpec.ConfigValue<List<? extends String>> DISABLED_POWERS = BUILDER
            .comment("Power keys that never act")
            .defineListAllowEmpty("disabledPowers", List.of(), () -> "", o -> o instanceof String);

    public static final ModConfigSpec SPEC = BUILDER.build();

    /**
     * Baked copies the mod reads; their initial values equal the spec defaults, so reads before
     * the first load see the same numbers.
     */
    public static boolean allowFreeReset;
    public static boolean cursesEnabled = true;
    public static boolean ignoreBossRequirement;
    public static double damageMultiplier = 1.0;
    public static double cooldownMultiplier = 1.0;
    public static double missionAmountMultiplier = 1.0;
    public static double processingTimeMultiplier = 1.0;
    public static double chanceCommon = 0.9;
    public static double chanceUncommon = 0.75;
    public static double chanceRare = 0.5;
    public static double chanceEpic = 0.3;
    public static double chanceLegendary = 0.15;
    public static int dnaSwapCooldownTicks = 1200;
    public static List<String> disabledMobs = List.of();
    public static List<String> disabledPowers = List.of();

    private Config() {}

    @SubscribeEvent
    static void onLoad(ModConfigEvent event) {
        // This event fires for each of the mod's configs, the client one included, so events for
        // any other spec are ignored.
        if (event.getConfig().getSpec() != SPEC) return;
        allowFreeReset = ALLOW_FREE_RESET.get();
        cursesEnabled = CURSES_ENABLED.get();
        ignoreBossRequirement = IGNORE_BOSS_REQUIREMENT.get();
        damageMultiplier = DAMAGE_MULTIPLIER.get();
        cooldownMultiplier = COOLDOWN_MULTIPLIER.get();
        missionAmountMultiplier = MISSION_AMOUNT_MULTIPLIER.get();
        processingTimeMultiplier = PROCESSING_TIME_MULTIPLIER.get();
        chanceCommon = CHANCE_COMMON.get();
        chanceUncommon = CHANCE_UNCOMMON.get();
        chanceRare = CHANCE_RARE.get();
        chanceEpic = CHANCE_EPIC.get();
        chanceLegendary = CHANCE_LEGENDARY.get();
        dnaSwapCooldownTicks = DNA_SWAP_COOLDOWN_TICKS.get();
        // List.copyOf turns the List<? extends String> from the spec into an unmodifiable
        // List<String> snapshot.
        disabledMobs = List.copyOf(DISABLED_MOBS.get());
        disabledPowers = List.copyOf(DISABLED_POWERS.get());
    }
}
