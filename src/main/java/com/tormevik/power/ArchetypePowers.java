/*
 * Registers archetype powers that belong to no single mob as static fields, each through
 * PowerRegistry.register under a string key, so every power is created and registered when the
 * class initializes. bootstrap() has an empty body and only forces that initialization. Flight,
 * grazing and the ore radar use dedicated classes, while extra health and the water adaptations
 * reuse the generic attribute and periodic-effect powers.
 */
package com.tormevik.power;

import com.tormevik.power.archetype.CreativeFlightPower;
import com.tormevik.power.archetype.ElytraFlightPower;
import com.tormevik.power.archetype.GrazePower;
import com.tormevik.power.archetype.OreRadarPower;
import com.tormevik.power.generic.AttributeBonusPower;
import com.tormevik.power.generic.PeriodicEffectPower;

import java.util.UUID;

import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.Attributes;

/**
 * Poderes-arquétipo que não pertencem a um mob específico: voo, planar, pastar, radar de
 * minérios, vida extra e adaptações aquáticas.
 */
public final class ArchetypePowers
{
	public static final MobPower VOO_CRIATIVO = PowerRegistry.register("free_flight", new CreativeFlightPower());
	public static final MobPower VOO_ELYTRA   = PowerRegistry.register("winged_glide", new ElytraFlightPower());
	public static final MobPower PASTAR       = PowerRegistry.register("grazing", new GrazePower());
	public static final MobPower RADAR_MINERIOS = PowerRegistry.register("ore_sense", new OreRadarPower());

	/**
	 * The fixed UUID identifies this modifier on the player; ADD_VALUE adds a flat 20 points of
	 * max health, so a base of 20 becomes 40.
	 */
	public static final MobPower BARRA_VIDA_EXTRA = PowerRegistry.register("extra_health_bar",
			new AttributeBonusPower(UUID.fromString("6f0c1d3e-5a7b-4c21-9d84-1b2e3f4a5c60"),
					"tormevik_extra_health_bar", () -> Attributes.MAX_HEALTH, 20.0,
					AttributeModifier.Operation.ADD_VALUE));

	public static final MobPower NADO_AQUATICO   = PowerRegistry.register("aquatic_swim",
			new PeriodicEffectPower(20, MobEffects.DOLPHINS_GRACE, 0, (p, t) -> p.isInWater()));
	/**
	 * Night Vision requires isUnderWater, meaning the player's head is submerged, so wading alone
	 * does not grant it.
	 */
	public static final MobPower VISAO_AQUATICA  = PowerRegistry.register("aquatic_water_vision",
			new PeriodicEffectPower(20, MobEffects.NIGHT_VISION, 0, (p, t) -> p.isUnderWater()));

	private ArchetypePowers() {}

	/** Toca a classe para registrar os poderes deste mob. */
	public static void bootstrap() {}
}
