package com.tormevik.power;

import com.tormevik.power.generic.AttributeBonusPower;

import java.util.List;
import java.util.UUID;

import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.phys.AABB;

/**
 * Aranha da caverna: agilidade em espaços apertados e mordida venenosa.
 */
public final class CaveSpiderPowers
{
	/** Agilidade em Espaços Apertados: velocidade +12% (AttributeBonusPower). */
	private static final UUID SPEED_MODIFIER_UUID =
			UUID.fromString("1d2e3f4a-5b6c-4d1e-8f2a-1b2c3d4e5f8a");
	/**
	 * ADD_MULTIPLIED_TOTAL multiplies the final speed, after additive modifiers, by 1.12. For
	 * example, 0.1 becomes 0.112.
	 */
	public static final MobPower AGILIDADE_ESPACOS =
			PowerRegistry.register("tight_space_agility",
					new AttributeBonusPower(SPEED_MODIFIER_UUID,
							"tormevik:agilidade_espacos",
							() -> Attributes.MOVEMENT_SPEED, 0.12, AttributeModifier.Operation.ADD_MULTIPLIED_TOTAL));

	/** Mordida venenosa (Ação): 2 de dano e Veneno II por 7s nas criaturas a 2.5 blocos. Cooldown 50 ticks. */
	public static final MobPower MORDIDA_VENENOSA =
			PowerRegistry.register("venomous_bite",
					LambdaPower.create().cooldown(50).activate((p, t) -> {
						// Runs only on the server. The client side returns before any query or
						// damage.
						if (p.level().isClientSide) return;
						// Grows the box by 2.5 blocks per side, so the reach extends past 2.5
						// blocks toward the corners.
						AABB box = p.getBoundingBox().inflate(2.5);
						List<LivingEntity> targets = p.level().getEntitiesOfClass(LivingEntity.class, box,
								e -> e != p && e.isAlive() && !(e instanceof Player));
						for (LivingEntity target : targets) {
							target.hurt(p.damageSources().generic(), 2f);
							// 140 ticks is 7s, and amplifier 1 is Poison II. The ambient flag is
							// false.
							target.addEffect(new MobEffectInstance(MobEffects.POISON, 140, 1, false, true));
						}
					}));

	private CaveSpiderPowers() {}

	/** Toca a classe para registrar os poderes deste mob. */
	public static void bootstrap() {}
}
