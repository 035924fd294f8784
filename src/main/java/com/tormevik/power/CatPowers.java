package com.tormevik.power;

import com.tormevik.power.generic.FallDamageReductionPower;
import com.tormevik.power.generic.LeapPower;
import com.tormevik.power.generic.NeutralizeAttackerPower;
import com.tormevik.power.generic.PeriodicEffectPower;

import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.monster.Creeper;

/**
 * Gato: afugentar creepers, sorte felina, salto felino e queda suave.
 */
public final class CatPowers
{
	/** Afugentar Creepers: creeper atacando é neutralizado. */
	public static final MobPower AFUGENTAR_CREEPERS =
			PowerRegistry.register("creeper_deterrent", new NeutralizeAttackerPower(a -> a instanceof Creeper));

	/** Sorte Felina: Sorte I constante. */
	public static final MobPower SORTE_FELINA = PowerRegistry.register("feline_luck",
			new PeriodicEffectPower(100, MobEffects.LUCK, 0, null));

	/** Salto Felino. */
	public static final MobPower SALTO_FELINO = PowerRegistry.register("feline_leap",
			new LeapPower(0.4, 0.7, 40));

	/** Queda Suave: redução de dano de queda (fator 1.0). */
	public static final MobPower QUEDA_SUAVE = PowerRegistry.register("soft_landing",
			new FallDamageReductionPower(1.0f));

	/**
	 * soft_landing uses factor 1.0, the same value EndermanPowers passes for fall immunity.
	 * feline_leap is a utility key, so its default cooldown is 200 ticks.
	 */
	private CatPowers() {}

	/** Toca a classe para registrar os poderes deste mob. */
	public static void bootstrap() {}
}
