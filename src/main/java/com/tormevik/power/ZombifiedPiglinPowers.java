/*
 * Registers two Zombified Piglin powers: a random Strength proc on attack, and an activated war
 * cry that grants Speed II and Strength II.
 */
package com.tormevik.power;

import java.util.Random;

import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;

/** Piglin Zumbificado. */
public final class ZombifiedPiglinPowers {

    private static final Random RANDOM = new Random();

    /** 25% de chance, ao atacar, de ganhar um breve boost de dano. */
    public static final MobPower FURIA_ATAQUE = PowerRegistry.register("battle_fury",
            LambdaPower.create().attack((player, event, tier) -> {
                // nextFloat() returns a value in [0, 1), so values below 0.25 give a 25% chance
                // per attack event.
                if (RANDOM.nextFloat() < 0.25f) {
                    player.addEffect(new MobEffectInstance(MobEffects.DAMAGE_BOOST, 100, 0, true, true));
                }
            }));

    /** Ativa: grito de guerra — velocidade e força temporárias. */
    public static final MobPower GRITO_GUERRA = PowerRegistry.register("war_cry",
            LambdaPower.create().cooldown(200).activate((player, tier) -> {
                // Amplifier 1 means level II; both effects last 100 ticks.
                player.addEffect(new MobEffectInstance(MobEffects.MOVEMENT_SPEED, 100, 1, true, true));
                player.addEffect(new MobEffectInstance(MobEffects.DAMAGE_BOOST, 100, 1, true, true));
            }));

    private ZombifiedPiglinPowers() {}

    /**
     * Calling it initializes the class and registers both powers.
     */
    public static void bootstrap() {}
}
