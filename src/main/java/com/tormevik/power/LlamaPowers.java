/*
 * Registers three Llama powers: halved projectile damage, a server-only spit on a 50 cooldown and
 * a 10 percent total movement-speed bonus. The spit hits every living non-player within 4 blocks
 * of the player's box, pushing each away and slowing it.
 */
package com.tormevik.power;

import com.tormevik.power.generic.AttributeBonusPower;

import java.util.List;

import net.minecraft.tags.DamageTypeTags;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.phys.AABB;

/** Llama: projectile resistance, spit, caravan charge. */
public final class LlamaPowers {

	private LlamaPowers() {}

	private static final java.util.UUID SPEED_MODIFIER_UUID =
		java.util.UUID.fromString("5e6f7a8b-9c0d-4e5f-8a7b-6c7d8e9f0a24");

	public static final MobPower RESISTENCIA_PROJETEIS = PowerRegistry.register("projectile_resistance",
		LambdaPower.create().damaged((player, event, tier) -> {
			// Only sources tagged as projectiles are halved, so an 8-point arrow hit becomes 4;
			// other damage passes through unchanged.
			if (event.getSource().is(DamageTypeTags.IS_PROJECTILE)) {
				event.setAmount(event.getAmount() * 0.5f);
			}
		}));

	public static final MobPower CUSPIR = PowerRegistry.register("spit_attack",
		LambdaPower.create().cooldown(50).activate((player, tier) -> {
			if (player.level().isClientSide) return;
			AABB area = player.getBoundingBox().inflate(4.0);
			List<LivingEntity> targets = player.level().getEntitiesOfClass(LivingEntity.class, area,
				e -> e != player && e.isAlive() && !(e instanceof Player));
			for (LivingEntity t : targets) {
				double dx = t.getX() - player.getX();
				double dz = t.getZ() - player.getZ();
				// The negated offset makes knockback push the target away from the player at
				// strength 0.6.
				t.knockback(0.6, -dx, -dz);
				// Amplifier 1 is Slowness II for 60 ticks, not ambient and with visible particles.
				t.addEffect(new MobEffectInstance(MobEffects.MOVEMENT_SLOWDOWN, 60, 1, false, true));
			}
		}));

	public static final MobPower INVESTIDA_CARAVANA = PowerRegistry.register("caravan_charge",
		new AttributeBonusPower(SPEED_MODIFIER_UUID,
			"tormevik:investida_caravana",
			() -> Attributes.MOVEMENT_SPEED,
			0.10,
			AttributeModifier.Operation.ADD_MULTIPLIED_TOTAL));

	public static void bootstrap() {}
}
