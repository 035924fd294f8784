package com.tormevik.power;

import com.tormevik.power.generic.PeriodicEffectPower;

import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;

/**
 * Poderes da ovelha.
 */
public final class SheepPowers {

    /**
     * Holder of registered constants only. Registration happens when the class initializes, which
     * bootstrap() triggers.
     */
    private SheepPowers() {}

    /** Força o carregamento da classe, registrando os poderes em {@link PowerRegistry}. */
    public static void bootstrap() {}

    /** Imune a frio: enquanto transformada, não acumula congelamento. */
    public static final MobPower IMUNE_FRIO = PowerRegistry.register("cold_immunity",
            LambdaPower.create().tick((player, tier) -> {
                // Freezing is cleared on every tick while transformed, so it can never build up
                // between ticks.
                if (player.getTicksFrozen() > 0) {
                    // Writing only when the value is positive avoids a redundant set on most
                    // ticks.
                    player.setTicksFrozen(0);
                }
            }));

    /** Absorção periódica (600 ticks). */
    public static final MobPower REGEN_LA = PowerRegistry.register("wool_regrowth",
            new PeriodicEffectPower(600, MobEffects.ABSORPTION, 0, null));

    /** Escudo de lã: ativo, 10s de absorção III. */
    public static final MobPower ESCUDO_LA_ATIVO = PowerRegistry.register("wool_shield",
            LambdaPower.create().cooldown(200).activate((player, tier) ->
                player.addEffect(new MobEffectInstance(MobEffects.ABSORPTION, 200, 2, true, true))));
}
