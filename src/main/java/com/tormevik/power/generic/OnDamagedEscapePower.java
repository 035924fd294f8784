package com.tormevik.power.generic;

import com.tormevik.power.MobPower;
import com.tormevik.power.util.TeleportUtil;

import java.util.Random;

import net.minecraft.core.Holder;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.player.Player;
import net.neoforged.neoforge.event.entity.living.LivingIncomingDamageEvent;

/**
 * On-damage escape — either a percent-chance roll on any hit, or a
 * health-threshold trigger, teleports the player a short random distance
 * away. A {@code healthFractionThreshold} of 0 or less means "roll the
 * chance on any hit" — anything above is "fire when the hit leaves health
 * above zero but below this fraction of max health." Optionally also
 * grants a bonus potion effect afterward.
 */
public class OnDamagedEscapePower implements MobPower {

	private static final Random RANDOM = new Random();

	private final float chance;
	private final float healthFractionThreshold;
	private final double radius;
	private final Holder<MobEffect> bonusEffect;
	private final int bonusEffectDuration;

	public OnDamagedEscapePower(float chance, float healthFractionThreshold, double radius, Holder<MobEffect> bonusEffect, int bonusEffectDuration) {
		this.chance = chance;
		this.healthFractionThreshold = healthFractionThreshold;
		this.radius = radius;
		this.bonusEffect = bonusEffect;
		this.bonusEffectDuration = bonusEffectDuration;
	}

	@Override
	public void onDamaged(Player player, LivingIncomingDamageEvent event, int tier) {
		boolean trigger;
		// Threshold mode ignores chance. Example: max health 20, threshold 0.3, health 10 and a
		// 5-damage hit leaves 5, which is below 6, so it fires. A lethal hit never fires.
		if (healthFractionThreshold > 0.0F) {
			float healthAfter = player.getHealth() - event.getAmount();
			trigger = healthAfter > 0.0F && healthAfter < player.getMaxHealth() * healthFractionThreshold;
		} else {
			// With a threshold of 0 or less, each hit rolls the chance on its own.
			trigger = RANDOM.nextFloat() < chance;
		}
		if (!trigger) {
			return;
		}
		TeleportUtil.teleportRandomNearby(player, radius);
		// A null bonusEffect skips the bonus. Otherwise the effect is applied at amplifier 0 and
		// flagged ambient.
		if (bonusEffect != null) {
			player.addEffect(new MobEffectInstance(bonusEffect, bonusEffectDuration, 0, true, true));
		}
	}
}
