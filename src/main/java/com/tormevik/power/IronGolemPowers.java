/*
 * Registers three Iron Golem powers: a flat 12.0 max-health bonus, a server-only area punch on a
 * 100 cooldown and a ticking regeneration aura near villagers. Both the punch and the aura scan a
 * bounding box grown around the player; the punch hits every living non-player inside 3.5 blocks,
 * and the aura checks for any living villager within 10.
 */
package com.tormevik.power;

import com.tormevik.power.generic.AttributeBonusPower;

import java.util.List;

import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.npc.Villager;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.phys.AABB;

/** Iron Golem: vitality boost, area punch, regeneration near villagers. */
public final class IronGolemPowers {

	private IronGolemPowers() {}

	private static final java.util.UUID MAX_HEALTH_MODIFIER_UUID =
		java.util.UUID.fromString("9b0c1d2e-3f4a-4b9c-8d1e-9f0a1b2c3d68");

	public static final MobPower MAIS_VIDA_GOLEM = PowerRegistry.register("golem_vitality",
		new AttributeBonusPower(MAX_HEALTH_MODIFIER_UUID,
			"tormevik:mais_vida_golem",
			() -> Attributes.MAX_HEALTH,
			12.0,
			AttributeModifier.Operation.ADD_VALUE));

	public static final MobPower SOCO_AREA = PowerRegistry.register("area_punch",
		LambdaPower.create().cooldown(100).activate((player, tier) -> {
			if (player.level().isClientSide) return;
			AABB area = player.getBoundingBox().inflate(3.5);
			List<LivingEntity> targets = player.level().getEntitiesOfClass(LivingEntity.class, area,
				e -> e != player && e.isAlive() && !(e instanceof Player));
			for (LivingEntity t : targets) {
				double dx = t.getX() - player.getX();
				double dz = t.getZ() - player.getZ();
				// knockback pushes opposite to the direction it is given, so passing the negated
				// offset (-dx, -dz) sends the target away from the player.
				t.knockback(1.5, -dx, -dz);
				t.hurt(player.damageSources().generic(), 6.0f);
			}
		}));

	public static final MobPower REGEN_PERTO_VILA = PowerRegistry.register("village_regeneration",
		LambdaPower.create().tick((player, tier) -> {
			// Runs every 60 ticks and grants 80 ticks of Regeneration, so the grants overlap by 20
			// ticks and the effect stays continuous while a villager is in range.
			if (player.tickCount % 60 != 0) return;
			AABB area = player.getBoundingBox().inflate(10.0);
			if (!player.level().getEntitiesOfClass(Villager.class, area, LivingEntity::isAlive).isEmpty()) {
				player.addEffect(new MobEffectInstance(MobEffects.REGENERATION, 80, 0, true, false));
			}
		}));

	public static void bootstrap() {}
}
