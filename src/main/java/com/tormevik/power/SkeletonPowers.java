/*
 * Registers three skeleton powers with PowerRegistry as static fields, so calling bootstrap to
 * load the class is what adds them to the catalogue. Two are passive: a +10% attack-damage
 * modifier through AttributeBonusPower, and slowness on attack at chance 1.0. RAJADA is active: on
 * a 120 cooldown it deals 6 damage to every nearby non-player living entity.
 */
package com.tormevik.power;

import java.util.UUID;

import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.player.Player;

/**
 * Set de poderes para Skeleton.
 */
public final class SkeletonPowers {

    private SkeletonPowers() {}

    /**
     * Fixed UUID passed to AttributeBonusPower, so the damage modifier keeps one identity.
     */
    private static final UUID DAMAGE_MODIFIER_UUID =
            UUID.fromString("0c1d2e3f-4a5b-4c0d-9e2f-0a1b2c3d4e79");

    /**
     * Passivo: Precisão (+10% de dano de ataque).
     *
     * Implementado via {@link com.tormevik.power.generic.AttributeBonusPower}.
     */
    public static final MobPower PRECISAO = PowerRegistry.register("precision", new com.tormevik.power.generic.AttributeBonusPower(
            DAMAGE_MODIFIER_UUID, "tormevik:precisao",
            () -> Attributes.ATTACK_DAMAGE, 0.1,
            AttributeModifier.Operation.ADD_MULTIPLIED_TOTAL));

    /** Passivo: "Esqueleto Atirador" — ataques sempre aplicam lentidão leve. */
    public static final MobPower ATAQUE_LENTIDAO_FLECHA =
            PowerRegistry.register("slowing_arrow", new com.tormevik.power.generic.OnAttackChanceEffectPower(1.0F,
                    MobEffects.MOVEMENT_SLOWDOWN, 30, 0));

    /**
     * Ativo: Rajada (dano em área, raio de 8 blocos).
     */
    public static final MobPower RAJADA = PowerRegistry.register("burst_attack",
            LambdaPower.create()
                    .cooldown(120)
                    .activate((player, tier) -> {
                        // Server-only; on the client the activation does nothing.
                        if (player.level().isClientSide) return;
                        // inflate grows the box 8 blocks on every side, so the area is a cube, not
                        // a sphere.
                        var box = player.getBoundingBox().inflate(8.0);
                        // The filter skips the caster, dead entities and every Player, so other
                        // players are never hit.
                        java.util.List<LivingEntity> targets = player.level().getEntitiesOfClass(
                                LivingEntity.class, box,
                                e -> e != player && e.isAlive() && !(e instanceof Player));
                        for (LivingEntity t : targets) {
                            // The generic source names no attacker, so the hit is not credited to
                            // the player.
                            t.hurt(player.damageSources().generic(), 6.0F);
                        }
                    }));

    /** Força a inicialização da classe (registro dos poderes). */
    public static void bootstrap() {}
}
