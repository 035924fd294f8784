package com.tormevik.power;

import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;

/**
 * Set de poderes para Lula (Oceanos).
 */
public final class SquidPowers {

    private SquidPowers() {}

    /**
     * Ativo: Jato de Tinta — aplica Cegueira nas entidades vivas próximas
     * (raio de 5 blocos) que não sejam jogadores; as que perseguem o jogador o perdem.
     */
    public static final MobPower JATO_TINTA = PowerRegistry.register("ink_jet", LambdaPower.create()
            .cooldown(80).activate((player, tier) -> {
                // Effects are applied only on the server.
                if (player.level().isClientSide) return;
                // An axis-aligned box inflated 5 blocks on each side, not a sphere.
                net.minecraft.world.phys.AABB box = player.getBoundingBox().inflate(5.0);
                java.util.List<LivingEntity> targets = player.level().getEntitiesOfClass(
                        LivingEntity.class, box,
                        e -> e != player && e.isAlive() && !(e instanceof Player));
                for (LivingEntity t : targets) {
                    // Cegueira por 5s. A mob has no view to darken, so the ink works by making a
                    // mob that hunts this player lose it.
                    t.addEffect(new net.minecraft.world.effect.MobEffectInstance(
                            MobEffects.BLINDNESS, 100, 0, false, true));
                    if (t instanceof net.minecraft.world.entity.Mob m && m.getTarget() == player) m.setTarget(null);
                }
            }));

    /**
     * Passivo: visão noturna enquanto o jogador está submerso.
     */
    public static final MobPower VISAO_AGUA_BRILHANTE = PowerRegistry.register("bright_water_vision",
            new com.tormevik.power.generic.PeriodicEffectPower(100, MobEffects.NIGHT_VISION, 0,
                    (player, tier) -> player.isUnderWater()));

    /** Força a inicialização da classe (registro dos poderes). */
    public static void bootstrap() {}
}
