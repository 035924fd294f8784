/*
 * Registers three Fox powers: a periodic night-vision effect, a ticking item magnet and a
 * LeapPower built with 0.9, 0.4 and 40. The magnet has no client/server check and only nudges item
 * velocity; it never picks items up itself.
 */
package com.tormevik.power;

import com.tormevik.power.generic.LeapPower;
import com.tormevik.power.generic.PeriodicEffectPower;

import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

/** Fox: night vision, automatic collection, night pounce. */
public final class FoxPowers {

	private FoxPowers() {}

	public static final MobPower VISAO_NOTURNA_RAPOSA = PowerRegistry.register("fox_night_vision",
		new PeriodicEffectPower(100, MobEffects.NIGHT_VISION, 0, null));

	public static final MobPower COLETA_AUTOMATICA = PowerRegistry.register("auto_collection",
		LambdaPower.create().tick((player, tier) -> {
			// Every 10 ticks: pull nearby items within 6 blocks toward the player
			if (player.tickCount % 10 != 0) return;
			// inflate grows the box by 6 blocks on every side, so items are found in a box, not a
			// sphere.
			AABB area = player.getBoundingBox().inflate(6.0);
			for (ItemEntity item : player.level().getEntitiesOfClass(ItemEntity.class, area, Entity::isAlive)) {
				Vec3 toPlayer = player.position().subtract(item.position());
				// Items closer than 0.5 blocks (0.25 squared) are skipped, which also avoids
				// normalizing a near-zero vector.
				if (toPlayer.lengthSqr() > 0.25) {
					item.setDeltaMovement(item.getDeltaMovement().add(toPlayer.normalize().scale(0.3)));
				}
			}
		}));

	public static final MobPower SALTO_ATAQUE_NOTURNO = PowerRegistry.register("night_pounce",
		new LeapPower(0.9, 0.4, 40));

	public static void bootstrap() {}
}
