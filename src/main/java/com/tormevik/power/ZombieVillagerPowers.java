/*
 * Registers three Zombie Villager powers. NeutralizeAttackerPower handles attackers that are
 * Zombie instances, including vanilla subclasses such as Husk and Drowned. Weakness is cured
 * through EffectCurePower, and activation grants Invisibility for 200 ticks, with a cooldown of
 * 200.
 */
package com.tormevik.power;

import com.tormevik.power.generic.EffectCurePower;
import com.tormevik.power.generic.NeutralizeAttackerPower;

import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;

/** Zumbi Aldeão. Neutralidade via helper compartilhado. */
public final class ZombieVillagerPowers {

    /** Ignora/neutraliza ataques vindos de zumbis. */
    public static final MobPower NEUTRALIDADE_ZUMBIS =
            PowerRegistry.register("zombie_neutrality", new NeutralizeAttackerPower(
                    attacker -> attacker instanceof net.minecraft.world.entity.monster.Zombie));

    /** Remove fraqueza rapidamente. */
    public static final MobPower CURA_RAPIDA =
            PowerRegistry.register("quick_recovery", new EffectCurePower(MobEffects.WEAKNESS));

    /** Ativa: torna-se invisível por um curto período. */
    public static final MobPower DISFARCE_ZUMBI = PowerRegistry.register("zombie_disguise",
            LambdaPower.create().cooldown(200).activate((player, tier) ->
                    player.addEffect(new MobEffectInstance(MobEffects.INVISIBILITY, 200, 0, true, true))));

    private ZombieVillagerPowers() {}

    /**
     * Calling it initializes the class, which runs the three register calls.
     */
    public static void bootstrap() {}
}
