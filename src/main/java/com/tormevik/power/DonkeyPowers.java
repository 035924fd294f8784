package com.tormevik.power;

import com.tormevik.power.generic.AttributeBonusPower;
import com.tormevik.power.generic.EffectCurePower;

import java.util.List;
import java.util.UUID;

import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.phys.AABB;

/**
 * Burro: carga extra (resistência a knockback), imunidade a lentidão e chute de carga.
 */
public final class DonkeyPowers
{
	/** Carga Extra: +0.3 de resistência a knockback. */
	private static final UUID KNOCKBACK_MODIFIER_UUID =
			UUID.fromString("4d5e6f7a-8b9c-4d5e-9f6a-5b6c7d8e9f13");
	/**
	 * Knockback resistance ranges from 0 to 1, and knockback is scaled by one minus its value.
	 * Adding 0.30 to 0 lets 70% of the knockback through.
	 */
	public static final MobPower CARGA_EXTRA =
			PowerRegistry.register("extra_bulk",
					new AttributeBonusPower(KNOCKBACK_MODIFIER_UUID,
							"tormevik:carga_extra",
							() -> Attributes.KNOCKBACK_RESISTANCE, 0.30, AttributeModifier.Operation.ADD_VALUE));

	/** Imunidade a Lentidão: limpa Slowness se aplicada. */
	public static final MobPower IMUNE_LENTIDAO =
			PowerRegistry.register("slowness_immunity",
					new EffectCurePower(MobEffects.MOVEMENT_SLOWDOWN));

	/** Chute de Carga (Ação): impulso para a frente e empurrão nas criaturas a 2 blocos. Cooldown 60 ticks. */
	public static final MobPower CHUTE_CARGA =
			PowerRegistry.register("charging_kick",
					LambdaPower.create().cooldown(60).activate((p, t) -> {
						// Runs only on the server. The client side returns before the impulse or
						// the query.
						if (p.level().isClientSide) return;
						// Impulso para a frente antes do empurrão.
						com.tormevik.power.util.TeleportUtil.forwardImpulse(p, 1.0, 0.1);
						// The box grows by 2 blocks per side. The query comes after forwardImpulse
						// is called.
						AABB box = p.getBoundingBox().inflate(2.0);
						List<LivingEntity> targets = p.level().getEntitiesOfClass(LivingEntity.class, box,
								e -> e != p && e.isAlive() && !(e instanceof Player));
						for (LivingEntity e : targets) {
							double dx = e.getX() - p.getX();
							double dz = e.getZ() - p.getZ();
							// knockback pushes opposite to the vector given, so passing -dx and
							// -dz sends targets away at strength 1.0. No damage is dealt.
							e.knockback(1.0, -dx, -dz);
						}
					}));

	private DonkeyPowers() {}

	/** Toca a classe para registrar os poderes deste mob. */
	public static void bootstrap() {}
}
