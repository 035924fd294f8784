/*
 * When the player's attack raises an incoming-damage event, rolls once against chance. On success,
 * it gives the damaged entity the configured effect for durationTicks at the given amplifier.
 */
package com.tormevik.power.generic;

import com.tormevik.power.MobPower;

import java.util.Random;

import net.minecraft.core.Holder;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.player.Player;
import net.neoforged.neoforge.event.entity.living.LivingIncomingDamageEvent;

/**
 * Applies a timed potion effect to the target of the player's outgoing
 * attack with a given chance.
 */
public class OnAttackChanceEffectPower implements MobPower {

	/**
	 * All instances of this power share one Random.
	 */
	private static final Random RANDOM = new Random();

	private final float chance;
	private final Holder<MobEffect> effect;
	private final int durationTicks;
	private final int amplifier;

	public OnAttackChanceEffectPower(float chance, Holder<MobEffect> effect, int durationTicks, int amplifier) {
		this.chance = chance;
		this.effect = effect;
		this.durationTicks = durationTicks;
		this.amplifier = amplifier;
	}

	@Override
	public void onAttack(Player player, LivingIncomingDamageEvent event, int tier) {
		// nextFloat returns a value in [0, 1), so a chance of 0 never fires, 1 always fires and
		// 0.3 fires on about 30% of hits.
		if (RANDOM.nextFloat() < chance) {
			event.getEntity().addEffect(new MobEffectInstance(effect, durationTicks, amplifier, false, true));
		}
	}
}
