/*
 * Registers two Endermite powers under string keys when the class initializes: a flat 0.15
 * knockback-resistance bonus and a RaycastTeleportPower built with 4.0 and 30. Calling the empty
 * bootstrap forces that initialization, because static field initializers run on first use of the
 * class.
 */
package com.tormevik.power;

import com.tormevik.power.generic.AttributeBonusPower;
import com.tormevik.power.generic.RaycastTeleportPower;

import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.Attributes;

/** Endermite: light evasion + defensive blink. */
public final class EndermitePowers {

	private EndermitePowers() {}

	private static final java.util.UUID KNOCKBACK_MODIFIER_UUID =
		java.util.UUID.fromString("2e3f4a5b-6c7d-4e2f-9a3b-2c3d4e5f6a9b");

	public static final MobPower ESQUIVA_LEVE = PowerRegistry.register("light_evasion",
		new AttributeBonusPower(KNOCKBACK_MODIFIER_UUID,
			"tormevik:esquiva_leve",
			() -> Attributes.KNOCKBACK_RESISTANCE,
			0.15,
			AttributeModifier.Operation.ADD_VALUE));

	public static final MobPower PISCAR_DEFENSIVO = PowerRegistry.register("defensive_blink",
		new RaycastTeleportPower(4.0, 30));

	public static void bootstrap() {}
}
