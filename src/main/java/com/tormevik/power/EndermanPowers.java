package com.tormevik.power;

import com.tormevik.power.generic.ConditionalDamagePower;
import com.tormevik.power.generic.FallDamageReductionPower;
import com.tormevik.power.generic.OnDamagedEscapePower;
import com.tormevik.power.generic.PeriodicEffectPower;
import com.tormevik.power.generic.RaycastTeleportPower;

import net.minecraft.world.effect.MobEffects;

/**
 * Enderman: teleporte de curto alcance, dano na água, visão noturna no escuro, fugas ao ser
 * atacado e imunidade a dano de queda.
 */
public final class EndermanPowers
{
	/**
	 * short_range_teleport is in UTILITY, so its default cooldown from ActiveCooldowns is 200
	 * ticks.
	 */
	public static final MobPower TP_CURTO_ALCANCE = PowerRegistry.register("short_range_teleport", new RaycastTeleportPower(8.0, 100));
	// Dano genérico enquanto estiver na água, na chuva ou em bolhas.
	public static final MobPower DANO_AGUA = PowerRegistry.register("water_vulnerability", new ConditionalDamagePower(20, 1f,
			(p, t) -> p.isInWaterRainOrBubble(), p -> p.damageSources().generic()));
	// Visão Noturna só com luz local de até 7.
	public static final MobPower VISAO_NOTURNA_PARCIAL = PowerRegistry.register("partial_night_vision", new PeriodicEffectPower(100, MobEffects.NIGHT_VISION, 0,
			(p, t) -> p.level().getMaxLocalRawBrightness(p.blockPosition()) <= 7));
	/** Passivo: ao ser atacado, 25% de chance de fuga por teleporte. */
	public static final MobPower CHANCE_TP_AO_SER_ATACADO = PowerRegistry.register("retaliation_teleport",
			new OnDamagedEscapePower(0.25f, 0.0f, 6.0, null, 0));

	/**
	 * Fuga Defensiva: com vida baixa (limiar 30%), foge por teleporte e recebe Resistência.
	 */
	public static final MobPower FUGA_DEFENSIVA_VIDA_BAIXA = PowerRegistry.register("low_health_escape",
			new OnDamagedEscapePower(1.0f, 0.30f, 6.0, MobEffects.DAMAGE_RESISTANCE, 60));

	/** Imunidade a dano de queda. */
	public static final MobPower IMUNE_DANO_QUEDA = PowerRegistry.register("fall_damage_immunity",
			new FallDamageReductionPower(1.0f));

	/**
	 * getMaxLocalRawBrightness ranges from 0 to 15, so a threshold of 7 or below covers the darker
	 * half. isInWaterRainOrBubble also counts standing in rain, not only in water.
	 */
	private EndermanPowers() {}

	/** Toca a classe para registrar os poderes deste mob. */
	public static void bootstrap() {}
}
