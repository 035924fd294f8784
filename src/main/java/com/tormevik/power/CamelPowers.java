package com.tormevik.power;

import com.tormevik.power.generic.AttributeBonusPower;
import com.tormevik.power.generic.DamageTypeImmunityPower;

import java.util.UUID;

import net.minecraft.tags.DamageTypeTags;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.Attributes;

/**
 * Camelo: imunidade a calor e passos altos.
 */
public final class CamelPowers
{
	/** UUID fixo do modificador de altura de passo. */
	private static final UUID STEP_MODIFIER_UUID = UUID.fromString("6f7a8b9c-0d1e-4f6a-9b7c-7d8e9f0a1b35");

	/** Imunidade a dano de fogo (tag IS_FIRE). */
	public static final MobPower IMUNE_CALOR =
			PowerRegistry.register("heat_immunity", new DamageTypeImmunityPower(DamageTypeTags.IS_FIRE));

	/**
	 * Passos altos: +1.0 na altura de passo, somado ao STEP_HEIGHT existente ({@code ADD_VALUE}).
	 */
	public static final MobPower PASSOS_ALTOS =
			PowerRegistry.register("high_steps", new AttributeBonusPower(
					STEP_MODIFIER_UUID, "tormevik:passos_altos",
					() -> Attributes.STEP_HEIGHT,
					1.0, AttributeModifier.Operation.ADD_VALUE));

	/**
	 * STEP_MODIFIER_UUID must stay declared above PASSOS_ALTOS, because a static initializer
	 * cannot read a static field declared later. ADD_VALUE adds to the existing step height, so a
	 * base of 0.6 becomes 1.6.
	 */
	private CamelPowers() {}

	/** Toca a classe para registrar os poderes deste mob. */
	public static void bootstrap() {}
}
