package com.tormevik.power;

import java.util.Set;

/**
 * Duração padrão do cooldown (em ticks) de cada poder ativo, escolhida pela chave do poder.
 * Não escala com o tier.
 *
 * <p>"Utilidade" = qualquer poder que não causa DANO ao alvo (auto-buff, escape, teleport,
 * escudo, dash etc.); todos os demais usam o padrão de dano.
 */
public final class ActiveCooldowns {

    /** 15s — poderes de dano (padrão). */
    public static final int DAMAGE_TICKS = 300;

    /** 10s — poderes de utilidade (auto-buff, escape, teleport etc.). */
    public static final int UTILITY_TICKS = 200;

    /** Chaves de poderes de utilidade. Todas as demais caem em {@link #DAMAGE_TICKS}. */
    private static final Set<String> UTILITY = Set.of(
            "short_free_flight", "total_free_flight", "feline_leap", "panic_flight",
            "swim_boost", "short_range_teleport", "defensive_blink", "night_pounce",
            "tongue_grab", "gallop", "moisture_drain", "mimic_screech",
            "pig_dash", "evasive_dash", "wool_shield", "levitation_bolt",
            "elastic_bounce", "auto_dig", "long_jump", "ink_jet", "igneous_dash",
            "zombie_disguise",
            "play_dead", "axolotl_play_dead", "sheep_wool_shield",
            "pig_mud_dash", "chicken_wing_flap", "rabbit_evasive_leap",
            "horse_wild_gallop", "camel_desert_sprint", "enderman_blink",
            "endermite_short_blink", "strider_lava_dash", "piglin_gold_distraction",
            "squid_ink_cloud", "dolphin_leap", "allay_healing_pulse",
            "zombie_villager_cure_pulse", "spider_web_spit", "cat_pounce",
            "ocelot_sprint_dash", "fox_night_pounce", "sniffer_dig_up",
            "protective_shell", "turtle_shell_guard",
            "bat_sonic_screech", "parrot_mimic_scream");

    /**
     * Holds constants only and is never instantiated. Per-tier scaling would have to take a tier
     * argument here, because forKey looks only at the key.
     */
    private ActiveCooldowns() {}

    /** Duração padrão do cooldown (ticks) do poder {@code key}. */
    public static int forKey(String key) {
        // Lookup is exact and case-sensitive, so any key missing from UTILITY, even an unknown or
        // misspelled one, gets the 300-tick damage default. A null key throws
        // NullPointerException, because Set.of collections reject null in contains.
        return UTILITY.contains(key) ? UTILITY_TICKS : DAMAGE_TICKS;
    }
}
