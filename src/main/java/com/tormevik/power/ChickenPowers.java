package com.tormevik.power;

import com.tormevik.power.generic.FallDamageReductionPower;
import com.tormevik.power.generic.LeapPower;
import com.tormevik.power.generic.PeriodicEffectPower;

import net.minecraft.world.effect.MobEffects;

/**
 * Galinha: redução de dano de queda (fator 0.5), queda lenta periódica e voo de pânico.
 */
public final class ChickenPowers
{
	/**
	 * Factor 0.5, where Cat and Enderman pass 1.0.
	 */
	public static final MobPower REDUZ_DANO_QUEDA =
			PowerRegistry.register("fall_damage_reduction", new FallDamageReductionPower(0.5f));

	public static final MobPower LEVITACAO_PULO =
			PowerRegistry.register("feather_jump", new PeriodicEffectPower(100, MobEffects.SLOW_FALLING, 0, null));

	/**
	 * panic_flight is in UTILITY, so forKey yields 200 ticks.
	 */
	public static final MobPower VOO_PANICO =
			PowerRegistry.register("panic_flight", new LeapPower(0.6, 0.9, 40));

	private ChickenPowers() {}

	/** Toca a classe para registrar os poderes deste mob. */
	public static void bootstrap() {}
}
