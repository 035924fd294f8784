package com.tormevik.power;

import java.util.List;

import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.phys.AABB;

/**
 * Abelha: ferroada em área. Fere (3) e envenena por 3s as criaturas não-jogadoras num raio de
 * 3 blocos e causa 1 de dano a si. Cooldown 60 ticks.
 */
public final class BeePowers
{
	public static final MobPower FERROADA = PowerRegistry.register("sting",
			LambdaPower.create().cooldown(60).activate((p, t) -> {
				// Entity lookup and damage run only on the server. On the client an activation
				// does nothing.
				if (p.level().isClientSide) return;
				// inflate grows the box by 3 blocks on every side, so the area is a box, not a
				// sphere.
				AABB box = p.getBoundingBox().inflate(3.0);
				List<LivingEntity> targets = p.level().getEntitiesOfClass(LivingEntity.class, box,
						e -> e != p && e.isAlive() && !(e instanceof Player));
				for (LivingEntity target : targets) {
					target.hurt(p.damageSources().generic(), 3f);
					// 60 ticks is 3s, and amplifier 0 is Poison I.
					target.addEffect(new MobEffectInstance(MobEffects.POISON, 60, 0, false, true));
				}
				// The 1 point of self-damage applies even when no target was found.
				p.hurt(p.damageSources().generic(), 1f);
			}));

	private BeePowers() {}

	/** Toca a classe para registrar os poderes deste mob. */
	public static void bootstrap() {}
}
