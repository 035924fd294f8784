/*
 * Registers three Horse powers: a movement-speed modifier, a periodic jump boost at amplifier 1
 * and a LeapPower built with 1.8, 0.2 and 50. Calling the empty bootstrap loads the class so these
 * registrations run.
 */
package com.tormevik.power;

import com.tormevik.power.generic.AttributeBonusPower;
import com.tormevik.power.generic.LeapPower;
import com.tormevik.power.generic.PeriodicEffectPower;

import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.Attributes;

/** Horse: speed, unsaddled high jump, gallop. */
public final class HorsePowers {

	private HorsePowers() {}

	private static final java.util.UUID SPEED_MODIFIER_UUID =
		java.util.UUID.fromString("3c4d5e6f-7a8b-4c3d-9e4f-5a6b7c8d9e02");

	/**
	 * ADD_MULTIPLIED_TOTAL multiplies the final speed by 1.15, so with no other modifiers a 0.1
	 * base speed becomes 0.115.
	 */
	public static final MobPower MAIS_VELOCIDADE_CAVALO = PowerRegistry.register("horse_speed_boost",
		new AttributeBonusPower(SPEED_MODIFIER_UUID,
			"tormevik:mais_velocidade_cavalo",
			() -> Attributes.MOVEMENT_SPEED,
			0.15,
			AttributeModifier.Operation.ADD_MULTIPLIED_TOTAL));

	public static final MobPower PULO_ALTO_SEM_MONTARIA = PowerRegistry.register("unsaddled_high_jump",
		new PeriodicEffectPower(100, MobEffects.JUMP, 1, null));

	public static final MobPower GALOPE = PowerRegistry.register("gallop",
		new LeapPower(1.8, 0.2, 50));

	public static void bootstrap() {}
}
