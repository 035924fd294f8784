/*
 * Registers a single AttributeBonusPower that adds a flat 6.0 to max health, three extra hearts,
 * under the modifier name tormevik:mais_vida_hoglin and the fixed UUID below; bootstrap exists
 * only to make this class initialize.
 */
package com.tormevik.power;

import com.tormevik.power.generic.AttributeBonusPower;

import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.Attributes;

/** Hoglin: vitality boost. */
public final class HoglinPowers {

	private HoglinPowers() {}

	private static final java.util.UUID MAX_HEALTH_MODIFIER_UUID =
		java.util.UUID.fromString("6c7d8e9f-0a1b-4c6d-8e7f-6a7b8c9d0eef");

	public static final MobPower MAIS_VIDA_HOGLIN = PowerRegistry.register("hoglin_vitality",
		new AttributeBonusPower(MAX_HEALTH_MODIFIER_UUID,
			"tormevik:mais_vida_hoglin",
			() -> Attributes.MAX_HEALTH,
			6.0,
			AttributeModifier.Operation.ADD_VALUE));

	public static void bootstrap() {}
}
