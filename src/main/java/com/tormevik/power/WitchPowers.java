/*
 * Registers the Witch's powers: a periodic tick that strips three negative effects, and an
 * activated throw that gives one randomly chosen harmful effect to every living non-player within
 * five blocks.
 */
package com.tormevik.power;

import java.util.Random;

import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;

/**
 * Bruxa. Efeitos de poção via mecânica vanilla.
 */
public final class WitchPowers {

    /**
     * Used once per potion throw.
     */
    private static final Random RANDOM = new Random();

    /** Remove veneno, fraqueza e lentidão a cada 40 ticks. */
    public static final MobPower RESISTENCIA_EFEITOS_NEGATIVOS =
            PowerRegistry.register("negative_effect_resistance", LambdaPower.create()
                    .tick((player, tier) -> {
                        // Runs only on every 40th tick (every two seconds at 20 ticks per second),
                        // so an effect can act for up to 39 ticks before it is removed.
                        if (player.tickCount % 40 != 0) return;
                        player.removeEffect(MobEffects.POISON);
                        player.removeEffect(MobEffects.WEAKNESS);
                        player.removeEffect(MobEffects.MOVEMENT_SLOWDOWN);
                    }));

    /** Ativa: aplica um mesmo efeito negativo aleatório às criaturas próximas. */
    public static final MobPower ARREMESSO_POCAO = PowerRegistry.register("potion_throw",
            LambdaPower.create()
                    .cooldown(80)
                    .activate((player, tier) -> {
                        if (player.level().isClientSide) return;
                        var area = player.getBoundingBox().inflate(5);
                        var alvos = player.level().getEntitiesOfClass(net.minecraft.world.entity.LivingEntity.class,
                                area, e -> e != player && e.isAlive()
                                        && !(e instanceof net.minecraft.world.entity.player.Player));
                        // Drawn once before the loop, so all targets get the same effect: 0 gives
                        // Poison, 1 Slowness and 2 Weakness.
                        var efeito = switch (RANDOM.nextInt(3)) {
                            case 0 -> MobEffects.POISON;
                            case 1 -> MobEffects.MOVEMENT_SLOWDOWN;
                            default -> MobEffects.WEAKNESS;
                        };
                        for (var alvo : alvos) {
                            alvo.addEffect(new MobEffectInstance(efeito, 100, 0, false, true));
                        }
                    }));

    private WitchPowers() {}

    /**
     * Empty; calling it initializes the class and runs the register calls.
     */
    public static void bootstrap() {}
}
