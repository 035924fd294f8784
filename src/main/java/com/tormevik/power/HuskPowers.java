/*
 * Registers three Husk powers: fire is put out during daytime, each hit may apply Hunger, and an
 * active drain on a 100 cooldown restores food when a living non-player is within 3 blocks.
 */
package com.tormevik.power;

import com.tormevik.power.generic.OnAttackChanceEffectPower;

import java.util.List;

import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.phys.AABB;

/** Husk: heatstroke immunity, hunger bite, moisture drain. */
public final class HuskPowers {

	private HuskPowers() {}

	public static final MobPower IMUNE_INSOLACAO = PowerRegistry.register("heatstroke_immunity",
		LambdaPower.create().tick((player, tier) -> {
			// Only daytime fire is cleared, whatever its source; at night the player keeps
			// burning.
			if (player.isOnFire() && player.level().isDay()) {
				player.clearFire();
			}
		}));

	public static final MobPower ATAQUE_FOME = PowerRegistry.register("hunger_bite",
		new OnAttackChanceEffectPower(1.0f, MobEffects.HUNGER, 60, 0));

	public static final MobPower SUGAR_UMIDADE = PowerRegistry.register("moisture_drain",
		LambdaPower.create().cooldown(100).activate((player, tier) -> {
			if (player.level().isClientSide) return;
			AABB area = player.getBoundingBox().inflate(3.0);
			List<LivingEntity> targets = player.level().getEntitiesOfClass(LivingEntity.class, area,
				e -> e != player && e.isAlive() && !(e instanceof Player));
			// Targets only gate the effect: nothing is done to them, and one nearby mob is enough.
			if (targets.isEmpty()) return;
			net.minecraft.world.food.FoodData foodData = player.getFoodData();
			// Saturation gains 4 and food 2, each capped at 20, so food 19 becomes 20 rather than
			// 21.
			foodData.setSaturation(Math.min(20f, foodData.getSaturationLevel() + 4f));
			foodData.setFoodLevel(Math.min(20, foodData.getFoodLevel() + 2));
		}));

	public static void bootstrap() {}
}
