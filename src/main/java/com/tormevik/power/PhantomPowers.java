/*
 * Registers one active power on a 60 cooldown that, on the server only, pushes the player forward
 * and slightly down with TeleportUtil.forwardImpulse(1.0, -0.2), then deals 4 generic damage to
 * each living non-player within 2.5 blocks of the player's box.
 */
package com.tormevik.power;

import com.tormevik.power.util.TeleportUtil;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.phys.AABB;

/** Phantom: dive attack. */
public final class PhantomPowers {

	private PhantomPowers() {}

	public static final MobPower MERGULHO = PowerRegistry.register("dive_attack",
		LambdaPower.create().cooldown(60).activate((player, tier) -> {
			if (player.level().isClientSide) return;
			TeleportUtil.forwardImpulse(player, 1.0, -0.2);
			AABB area = player.getBoundingBox().inflate(2.5);
			for (LivingEntity t : player.level().getEntitiesOfClass(LivingEntity.class, area,
				e -> e != player && e.isAlive() && !(e instanceof Player))) {
				t.hurt(player.damageSources().generic(), 4.0f);
			}
		}));

	public static void bootstrap() {}
}
