package com.tormevik.power;

import com.tormevik.power.generic.EffectCurePower;
import com.tormevik.power.generic.OnAttackChanceEffectPower;

import net.minecraft.world.effect.MobEffects;

/**
 * Esqueleto Wither. Implementado 100% com as classes genéricas:
 * resistência a Wither via {@link EffectCurePower} e ataque que aplica Wither
 * via {@link OnAttackChanceEffectPower}.
 */
public final class WitherSkeletonPowers {

    /**
     * Wither is removed by the shared cure power.
     */
    public static final MobPower RESISTENCIA_WITHER =
            PowerRegistry.register("wither_resistance", new EffectCurePower(MobEffects.WITHER));

    /**
     * First argument 1.0f: every hit applies Wither for 60 ticks (3 s), level I.
     */
    public static final MobPower ATAQUE_WITHER =
            PowerRegistry.register("withering_attack",
                    new OnAttackChanceEffectPower(1.0f, MobEffects.WITHER, 60, 0));

    private WitherSkeletonPowers() {}

    public static void bootstrap() {}
}
