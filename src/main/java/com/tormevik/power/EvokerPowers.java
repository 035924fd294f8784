/*
 * Registers one power whose damaged handler scales the event amount by 0.8, so a 10-point hit
 * becomes 8.
 */
package com.tormevik.power;

/** Evoker: magic resistance. */
public final class EvokerPowers {

	private EvokerPowers() {}

	public static final MobPower RESISTENCIA_MAGICA = PowerRegistry.register("magic_resistance",
		LambdaPower.create().damaged((player, event, tier) -> {
			event.setAmount(event.getAmount() * 0.8f);
		}));

	public static void bootstrap() {}
}
