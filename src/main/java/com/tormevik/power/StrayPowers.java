package com.tormevik.power;

import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;

/**
 * Set de poderes para Stray.
 *
 *  - PASSIVO: ataques sempre aplicam Lentidão forte.
 *  - ATIVO: lentidão forte + fadiga de mineração em todas as entidades vivas
 *    próximas que não sejam jogadores.
 */
public final class StrayPowers {

    private StrayPowers() {}

    /** Passivo: ataques aplicam Lentidão III. */
    public static final MobPower ATAQUE_LENTIDAO_FORTE = PowerRegistry.register("heavy_slowing_attack", new com.tormevik.power.generic.OnAttackChanceEffectPower(1.0F,
                    MobEffects.MOVEMENT_SLOWDOWN, 60, 2));

    /**
     * Ativo: Lentidão V + Fadiga de Mineração II por 4s, raio de 6 blocos.
     */
    public static final MobPower FLECHA_CONGELANTE = PowerRegistry.register("freezing_blast", LambdaPower.create()
            .cooldown(80).activate((player, tier) -> {
                // Effects are applied only on the server.
                if (player.level().isClientSide) return;
                // A box with 6 blocks on each side, so corners extend farther than 6.
                var box = player.getBoundingBox().inflate(6.0);
                java.util.List<LivingEntity> targets = player.level().getEntitiesOfClass(
                        LivingEntity.class, box,
                        e -> e != player && e.isAlive() && !(e instanceof Player));
                for (LivingEntity t : targets) {
                    // Amplifier 4 means Slowness V; 80 ticks is 4 s.
                    t.addEffect(new net.minecraft.world.effect.MobEffectInstance(MobEffects.MOVEMENT_SLOWDOWN, 80, 4, false, true));
                    // Amplifier 1 means Mining Fatigue II, lasting as long as the slowness.
                    t.addEffect(new net.minecraft.world.effect.MobEffectInstance(MobEffects.DIG_SLOWDOWN, 80, 1, false, true));
                }
            }));

    /** Força a inicialização da classe (registro dos poderes). */
    public static void bootstrap() {}
}
