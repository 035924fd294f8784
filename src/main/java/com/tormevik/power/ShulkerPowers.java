package com.tormevik.power;

import java.util.List;

import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;

/**
 * Set de poderes para Shulker (End Cities).
 *
 *  - ATIVO: Bala de levitação — 3s de LEVITATION em todas as entidades vivas
 *    próximas (raio de 6 blocos) que não sejam jogadores.
 */
public final class ShulkerPowers {

    private ShulkerPowers() {}

    /** Passivo: Imune a Levitação. */
    public static final MobPower RESISTENCIA_LEVITACAO = PowerRegistry.register("levitation_resistance", new com.tormevik.power.generic.EffectCurePower(MobEffects.LEVITATION));

    /**
     * Ativo: Bala de Levitação (controle de área, 3s).
     */
    public static final MobPower PROJETIL_LEVITACAO = PowerRegistry.register("levitation_bolt",
            LambdaPower.create()
                    .cooldown(80)
                    .activate((player, tier) -> {
                        // Effects are applied only on the server. The client call returns without
                        // touching entities.
                        if (player.level().isClientSide) return;
                        // An axis-aligned box, not a sphere: corners reach about 10 blocks
                        // diagonally.
                        var box = player.getBoundingBox().inflate(6.0);
                        List<LivingEntity> targets = player.level().getEntitiesOfClass(
                                LivingEntity.class, box,
                                e -> e != player && e.isAlive() && !(e instanceof Player));
                        for (LivingEntity t : targets) {
                            // 60 ticks (3 s) of Levitation I. The particles are visible.
                            t.addEffect(new MobEffectInstance(
                                    MobEffects.LEVITATION, 60, 0, false, true));
                        }
                    }));

    /** Força a inicialização da classe (registro dos poderes). */
    public static void bootstrap() {}
}
