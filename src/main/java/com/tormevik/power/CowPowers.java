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
 * Vaca: mais vida, resistência à fome, antídoto de leite e chifrada.
 */
public final class CowPowers
{
	/** +2 corações = 4 pontos max HP (AttributeBonusPower). */
	public static final MobPower MAIS_VIDA_VACA =
			PowerRegistry.register("cow_vitality",
					new AttributeBonusPower(UUID.fromString("1a2b3c4d-5e6f-4a1b-8c2d-3e4f5a6b7c80"), "tormevik:mais_vida_vaca",
							() -> Attributes.MAX_HEALTH, 4.0, AttributeModifier.Operation.ADD_VALUE));

	/**
	 * Resistente à Fome: a cada 100 ticks, se a saturação estiver abaixo de 5, soma 1 a ela.
	 */
	public static final MobPower RESISTENTE_FOME =
			PowerRegistry.register("hunger_resistance", LambdaPower.create().tick((p, t) -> {
				// Fires only on ticks that are multiples of 100. The cap checks the value before
				// the increment, so 4.5 rises to 5.5, while 5.0 or more stays unchanged.
				if (p.tickCount % 100 == 0 && p.getFoodData().getSaturationLevel() < 5f) {
					p.getFoodData().setSaturation(p.getFoodData().getSaturationLevel() + 1f);
				}
			}));

	/** Antídoto de Leite: cura o efeito de Veneno. */
	public static final MobPower CURA_VENENO_LEITE = PowerRegistry.register("milk_antidote", new EffectCurePower(MobEffects.POISON));

	/** Chifrada: empurra e causa 3 de dano às criaturas a 2.5 blocos. Cooldown 3s. */
	public static final MobPower CHIFRADA =
			PowerRegistry.register("headbutt", LambdaPower.create().cooldown(60).activate((p, t) -> {
				// Runs only on the server. The client side returns before any query or damage.
				if (p.level().isClientSide) return;
				AABB box = p.getBoundingBox().inflate(2.5);
				var list = p.level().getEntitiesOfClass(LivingEntity.class, box,
						e -> e != p && e.isAlive() && !(e instanceof Player));
				for (LivingEntity e : list) {
					// dx and dz point from the player to the target. knockback pushes opposite to
					// the vector it is given, so passing -dx and -dz pushes targets away from the
					// player.
					double dx = e.getX() - p.getX(), dz = e.getZ() - p.getZ();
					e.knockback(0.8, -dx, -dz);
					// The knockback of 0.8 is applied before the damage of 3. Players are excluded
					// by the filter above.
					e.hurt(p.damageSources().generic(), 3f);
				}
			}));

	private CowPowers() {}

	/** Toca a classe para registrar os poderes deste mob. */
	public static void bootstrap() {}
}
