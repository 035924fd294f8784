package com.tormevik.power;

import net.minecraft.world.effect.MobEffects;

/**
 * Set de poderes para Aranha.
 */
public final class SpiderPowers {

    /**
     * ESCALA_PAREDES overrides nothing, so it does only what MobPower's defaults do. Per their doc
     * comments, the attack powers below take a chance first: 1.0 means always, 0.3 means 30%.
     */
    private SpiderPowers() {}

    /**
     * Passivo: Escalar Paredes. Instância sem comportamento próprio nesta
     * classe.
     */
    public static final MobPower ESCALA_PAREDES = PowerRegistry.register("wall_climbing", new MobPower() {});

    /** Passivo: visão noturna aplicada periodicamente. */
    public static final MobPower VISAO_ESCURIDAO_TOTAL =
            PowerRegistry.register("total_darkvision", new com.tormevik.power.generic.PeriodicEffectPower(100,
                    MobEffects.NIGHT_VISION, 0, null));

    /**
     * Passivo: ataques sempre aplicam Lentidão no alvo.
     */
    public static final MobPower ATAQUE_LENTIDAO =
            PowerRegistry.register("slowing_attack", new com.tormevik.power.generic.OnAttackChanceEffectPower(1.0F,
                    MobEffects.MOVEMENT_SLOWDOWN, 40, 1));

    /**
     * Ativo: "Salto Longo" — impulso via
     * {@link com.tormevik.power.generic.LeapPower}.
     */
    public static final MobPower PULO_LONGO =
            PowerRegistry.register("long_jump", new com.tormevik.power.generic.LeapPower(1.3, 0.5, 60));

    /**
     * Passivo: 30% de chance de envenenar o alvo ao atacar.
     */
    public static final MobPower CHANCE_VENENO_ATAQUE =
            PowerRegistry.register("poison_chance", new com.tormevik.power.generic.OnAttackChanceEffectPower(0.3F,
                    MobEffects.POISON, 100, 0));

    /** Força a inicialização da classe (registro dos poderes). */
    public static void bootstrap() {}
}
