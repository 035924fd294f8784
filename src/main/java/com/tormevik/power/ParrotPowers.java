/*
 * Registers three Parrot powers: a sonar that reports nearby monsters to the client, periodic slow
 * falling and a screech that calms and slows monsters. The sonar runs every 60 ticks, gathers
 * living Monster entities within 20 blocks and sends their entity ids to that player in a
 * HighlightEntitiesPacket through NetworkHandler.
 */
package com.tormevik.power;

import com.tormevik.power.generic.PeriodicEffectPower;

import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.phys.AABB;

/** Parrot: keen hearing sonar, short flight, mimic screech. */
public final class ParrotPowers {

	private ParrotPowers() {}

	public static final MobPower OUVIDO_APURADO = PowerRegistry.register("keen_hearing",
		LambdaPower.create().tick((player, tier) -> {
			if (player.tickCount % 60 != 0) return;
			AABB area = player.getBoundingBox().inflate(20.0);
			java.util.List<Monster> monsters = player.level().getEntitiesOfClass(Monster.class, area, LivingEntity::isAlive);
			// The ServerPlayer pattern check also keeps the client-side tick from sending, and no
			// packet goes out when no monster is found.
			if (monsters.isEmpty() || !(player instanceof net.minecraft.server.level.ServerPlayer serverPlayer)) return;
			java.util.List<Integer> ids = monsters.stream().map(Entity::getId).collect(java.util.stream.Collectors.toList());
			com.tormevik.network.NetworkHandler.sendToPlayer(serverPlayer, new com.tormevik.network.HighlightEntitiesPacket(ids));
		}));

	public static final MobPower VOO_CURTO = PowerRegistry.register("short_flight",
		new PeriodicEffectPower(100, MobEffects.SLOW_FALLING, 0, null));

	public static final MobPower GRITO_IMITADOR = PowerRegistry.register("mimic_screech",
		LambdaPower.create().cooldown(120).activate((player, tier) -> {
			if (player.level().isClientSide) return;
			AABB area = player.getBoundingBox().inflate(10.0);
			for (Monster m : player.level().getEntitiesOfClass(Monster.class, area, LivingEntity::isAlive)) {
				// Each monster within 10 blocks loses its current target and gets Slowness II for
				// 100 ticks.
				m.setTarget(null);
				m.addEffect(new MobEffectInstance(MobEffects.MOVEMENT_SLOWDOWN, 100, 1, false, true));
			}
		}));

	public static void bootstrap() {}
}
