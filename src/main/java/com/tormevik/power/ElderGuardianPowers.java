package com.tormevik.power;

import com.tormevik.power.generic.EffectCurePower;

import net.minecraft.world.effect.MobEffects;

/**
 * Guardião Ancião: resistência à fadiga (remove Mining Fatigue).
 */
public final class ElderGuardianPowers
{
	/**
	 * DIG_SLOWDOWN is Mining Fatigue. This is the same EffectCurePower used for Poison and
	 * Slowness.
	 */
	public static final MobPower RESISTENCIA_FADIGA =
			PowerRegistry.register("fatigue_resistance", new EffectCurePower(MobEffects.DIG_SLOWDOWN));

	private ElderGuardianPowers() {}

	/** Toca a classe para registrar os poderes deste mob. */
	public static void bootstrap() {}
}
