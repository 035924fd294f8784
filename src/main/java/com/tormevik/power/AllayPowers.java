package com.tormevik.power;

import com.tormevik.power.generic.PeriodicEffectPower;

import net.minecraft.world.effect.MobEffects;

/**
 * Allay: mãos hábeis (Haste I periódico).
 */
public final class AllayPowers
{
	/** Mãos Hábeis: Haste I. */
	public static final MobPower MAOS_HABEIS =
			PowerRegistry.register("skilled_hands", new PeriodicEffectPower(100, MobEffects.DIG_SPEED, 0, null));

	/**
	 * The power registers when this class is initialized. Calling bootstrap() is enough to trigger
	 * that, because it is a static method.
	 */
	private AllayPowers() {}

	/** Toca a classe para registrar os poderes deste mob. */
	public static void bootstrap() {}
}
