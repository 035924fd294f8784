package com.tormevik.power;

import com.tormevik.power.generic.PeriodicEffectPower;

import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;

/**
 * Axolote: regeneração e força na água, e fingir de morto.
 */
public final class AxolotlPowers
{
	/** Na água: Regeneração I. */
	public static final MobPower REGEN_AQUATICA =
			PowerRegistry.register("aquatic_regeneration", new PeriodicEffectPower(40, MobEffects.REGENERATION, 0, (p, t) -> p.isInWater()));
	/** Na água: Força I. */
	public static final MobPower FORCA_SUBAQUATICA =
			PowerRegistry.register("aquatic_strength", new PeriodicEffectPower(100, MobEffects.DAMAGE_BOOST, 0, (p, t) -> p.isInWater()));

	/**
	 * Fingir de Morto: Invisibilidade + Resistência III + Regeneração II por 5s (100 ticks).
	 * Cooldown: 240 ticks (12s).
	 */
	public static final MobPower FINGIR_DE_MORTO = PowerRegistry.register("play_dead",
			LambdaPower.create().cooldown(240).activate((p, t) -> {
				// All three effects last 100 ticks, so they expire together. Amplifier 2 is
				// Resistance III and amplifier 1 is Regeneration II. The ambient and visible flags
				// are both true.
				p.addEffect(new MobEffectInstance(MobEffects.INVISIBILITY,        100, 0, true, true));
				p.addEffect(new MobEffectInstance(MobEffects.DAMAGE_RESISTANCE,   100, 2, true, true));
				p.addEffect(new MobEffectInstance(MobEffects.REGENERATION,        100, 1, true, true));
			}));

	private AxolotlPowers() {}

	/** Toca a classe para registrar os poderes deste mob. */
	public static void bootstrap() {}
}
