/*
 * Registers one active power on a 50 cooldown that, on the server, launches the player with
 * TeleportUtil.forwardImpulse(0.7, 0.5) and then burns nearby mobs.
 */
package com.tormevik.power;

import com.tormevik.power.util.TeleportUtil;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.phys.AABB;

/** Magma Cube: flaming leap. */
public final class MagmaCubePowers {

	private MagmaCubePowers() {}

	public static final MobPower SALTO_FLAMEJANTE = PowerRegistry.register("flaming_leap",
		LambdaPower.create().cooldown(50).activate((player, tier) -> {
			if (player.level().isClientSide) return;
			TeleportUtil.forwardImpulse(player, 0.7, 0.5);
			// The box is taken after the impulse call; each living non-player inside takes 3
			// damage and burns for 3 seconds.
			AABB area = player.getBoundingBox().inflate(2.5);
			for (LivingEntity t : player.level().getEntitiesOfClass(LivingEntity.class, area,
				e -> e != player && e.isAlive() && !(e instanceof Player))) {
				t.hurt(player.damageSources().generic(), 3.0f);
				t.igniteForSeconds(3.0f);
			}
		}));

	public static void bootstrap() {}
}
