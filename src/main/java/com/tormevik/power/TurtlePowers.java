package com.tormevik.power;

import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;

/**
 * Set de poderes para Tartaruga Marinha.
 */
public final class TurtlePowers {

    private TurtlePowers() {}

    /** Passivo: Respiração Aquática infinita (ar mantido cheio debaixo d'água). */
    public static final MobPower RESPIRACAO_AQUATICA = PowerRegistry.register("water_breathing", LambdaPower.create()
            .tick((player, tier) -> {
                // Writes only when air is below the maximum, refilling it to full while submerged.
                if (player.isUnderWater() && player.getAirSupply() < player.getMaxAirSupply()) {
                    player.setAirSupply(player.getMaxAirSupply());
                }
            }));

    /** Passivo: parado no chão = Resistência I por 3s (checado a cada 40 ticks). */
    public static final MobPower RESISTENCIA_PARADO = PowerRegistry.register("shell_stance", LambdaPower.create()
            .tick((player, tier) -> {
                // Checks every 40 ticks. The 60-tick effect overlaps the next check, so a still
                // player keeps Resistance without gaps.
                if (player.tickCount % 40 != 0) return;
                // "Parado" = velocidade horizontal quase nula — compara por distância ao quadrado
                // para ignorar deslocamentos mínimos.
                if (player.getDeltaMovement().horizontalDistanceSqr() < 0.001 && player.onGround()) {
                    // Ambient, with the icon hidden.
                    player.addEffect(new MobEffectInstance(MobEffects.DAMAGE_RESISTANCE, 60, 0, true, false));
                }
            }));

    /**
     * Ativo: "Concha Protetora" — Resistência IV por 5s.
     */
    public static final MobPower CONCHA_PROTETORA = PowerRegistry.register("protective_shell", LambdaPower.create()
            .cooldown(200).activate((player, tier) -> {
                // Amplifier 3 means Resistance IV, which cuts damage by 80% (20% per level) for
                // 100 ticks.
                player.addEffect(new MobEffectInstance(MobEffects.DAMAGE_RESISTANCE, 100, 3, true, true));
            }));

    /** Força a inicialização da classe (registro dos poderes). */
    public static void bootstrap() {}
}
