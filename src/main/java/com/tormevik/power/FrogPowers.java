/*
 * Registers three Frog powers: a periodic jump boost at amplifier 1, a slowness-on-hit effect with
 * chance 1.0 and an active tongue pull on a 60 cooldown. The pull runs only on the server, picks
 * the single nearest living non-player within 6 blocks of the bounding box and launches it toward
 * the player.
 */
package com.tormevik.power;

import com.tormevik.power.generic.OnAttackChanceEffectPower;
import com.tormevik.power.generic.PeriodicEffectPower;

import java.util.List;

import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

/** Frog: high hop, light slowing attack, tongue grab. */
public final class FrogPowers {

	private FrogPowers() {}

	public static final MobPower PULO_ALTO_SAPO = PowerRegistry.register("high_hop",
		new PeriodicEffectPower(100, MobEffects.JUMP, 1, null));

	public static final MobPower ATAQUE_LENTIDAO_LEVE = PowerRegistry.register("light_slowing_attack",
		new OnAttackChanceEffectPower(1.0f, MobEffects.MOVEMENT_SLOWDOWN, 30, 0));

	public static final MobPower LINGUA = PowerRegistry.register("tongue_grab",
		LambdaPower.create().cooldown(60).activate((player, tier) -> {
			if (player.level().isClientSide) return;
			AABB area = player.getBoundingBox().inflate(6.0);
			List<LivingEntity> targets = player.level().getEntitiesOfClass(LivingEntity.class, area,
				e -> e != player && e.isAlive() && !(e instanceof Player));
			// Linear scan for the smallest squared distance; ties keep the earlier entity, and an
			// empty list leaves nearest null so nothing happens.
			LivingEntity nearest = null;
			double nearestDistSqr = Double.MAX_VALUE;
			for (LivingEntity t : targets) {
				double d = t.distanceToSqr(player);
				if (d < nearestDistSqr) {
					nearestDistSqr = d;
					nearest = t;
				}
			}
			if (nearest != null) {
				Vec3 toPlayer = player.position().subtract(nearest.position()).normalize().scale(1.2);
				// Vertical speed is fixed at 0.3 instead of the scaled y, so the target hops
				// toward the player at up to 1.2 horizontally.
				nearest.setDeltaMovement(toPlayer.x, 0.3, toPlayer.z);
			}
		}));

	public static void bootstrap() {}
}
