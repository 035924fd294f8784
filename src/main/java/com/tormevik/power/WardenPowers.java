/*
 * Registers the Warden's powers as static fields, created when bootstrap() first loads the class.
 * Blindness and Darkness immunity reuse EffectCurePower. The sonic shriek is a LambdaPower whose
 * activation knocks back and damages every nearby living non-player, then plays a visual effect.
 */
package com.tormevik.power;

import com.tormevik.power.generic.EffectCurePower;

import net.minecraft.world.effect.MobEffects;

/** Warden. */
public final class WardenPowers {

    /** Cegueira e trevas não te afetam. */
    public static final MobPower IMUNE_CEGUEIRA =
            PowerRegistry.register("blindness_immunity", new EffectCurePower(MobEffects.BLINDNESS));
    /**
     * Darkness counterpart of the blindness cure, built the same way under its own registry id.
     */
    public static final MobPower IMUNE_ESCURIDAO =
            PowerRegistry.register("darkness_immunity", new EffectCurePower(MobEffects.DARKNESS));

    /** Ativa: onda sônica — empurra e fere inimigos próximos. */
    public static final MobPower GRITO_SONICO = PowerRegistry.register("sonic_shriek",
            LambdaPower.create()
                    .cooldown(600)
                    .activate((player, tier) -> {
                        // Only the server runs the shriek; a client-side call returns before any
                        // query, damage or effect.
                        if (player.level().isClientSide) return;
                        // inflate(8) widens the box 8 blocks per axis, so the area is box-shaped
                        // rather than a radius, and corner targets can be farther than 8 blocks
                        // away.
                        var area = player.getBoundingBox().inflate(8);
                        var alvos = player.level().getEntitiesOfClass(net.minecraft.world.entity.LivingEntity.class,
                                area, e -> e != player && e.isAlive() && !(e instanceof net.minecraft.world.entity.player.Player));
                        for (var alvo : alvos) {
                            double dx = alvo.getX() - player.getX();
                            double dz = alvo.getZ() - player.getZ();
                            // Direção negada: knockback empurra no sentido oposto ao vetor dado
                            alvo.knockback(2.0, -dx, -dz);
                            // 10.0 health is five hearts of generic damage, applied after the
                            // push.
                            alvo.hurt(player.damageSources().generic(), 10.0f);
                        }
                        com.tormevik.power.util.VfxUtil.play(player.level(), com.tormevik.network.VfxEffect.SONIC_SHRIEK,
                                player.getX(), player.getY() + 0.2, player.getZ(), 1.0f);
                    }));

    private WardenPowers() {}
    /**
     * Empty; calling it forces class initialization, which runs the register calls above.
     */
    public static void bootstrap() {}
}
