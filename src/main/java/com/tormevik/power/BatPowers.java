package com.tormevik.power;

import com.tormevik.power.generic.LeapPower;

/**
 * Morcego: voo livre curto (impulso para cima).
 */
public final class BatPowers
{
	/**
	 * short_free_flight is in ActiveCooldowns.UTILITY, so forKey gives it 200 ticks, not 300.
	 */
	public static final MobPower VOO_LIVRE_CURTO =
			PowerRegistry.register("short_free_flight", new LeapPower(0.3, 1.2, 60));

	private BatPowers() {}

	/** Toca a classe para registrar os poderes deste mob. */
	public static void bootstrap() {}
}
