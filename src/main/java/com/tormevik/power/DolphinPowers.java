package com.tormevik.power;

import com.tormevik.power.generic.AttributeBonusPower;
import com.tormevik.power.generic.LeapPower;

import java.util.UUID;

import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.Attributes;

/**
 * Golfinho: mais velocidade e impulso de nado.
 */
public final class DolphinPowers
{
	/** +25% velocidade (AttributeBonusPower). */
	private static final UUID SPEED_MODIFIER_UUID =
			UUID.fromString("8a9b0c1d-2e3f-4a8b-9c0d-9e0f1a2b3c57");
	/**
	 * ADD_MULTIPLIED_TOTAL scales the final speed by 1.25. For example, 0.1 becomes 0.125.
	 */
	public static final MobPower MAIS_VELOCIDADE_GOLFINHO =
			PowerRegistry.register("dolphin_speed_boost",
					new AttributeBonusPower(SPEED_MODIFIER_UUID,
							"tormevik:mais_velocidade_golfinho",
							() -> Attributes.MOVEMENT_SPEED, 0.25, AttributeModifier.Operation.ADD_MULTIPLIED_TOTAL));

	/** Impulso de nado. */
	public static final MobPower IMPULSO_NADO =
			PowerRegistry.register("swim_boost", new LeapPower(1.5, 0.1, 40));

	/**
	 * swim_boost is a utility key, so ActiveCooldowns.forKey gives it 200 ticks.
	 */
	private DolphinPowers() {}

	/** Toca a classe para registrar os poderes deste mob. */
	public static void bootstrap() {}
}
