/*
 * Checks the player every tick and strips the given effect whenever it is present, so the effect
 * lasts at most until this power's next tick.
 */
package com.tormevik.power.generic;

import com.tormevik.power.MobPower;

import net.minecraft.core.Holder;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.entity.player.Player;

/** Removes a particular potion effect every tick. */
public class EffectCurePower implements MobPower {

	private final Holder<MobEffect> effect;

	public EffectCurePower(Holder<MobEffect> effect) {
		this.effect = effect;
	}

	@Override
	public void onTick(Player player, int tier) {
		if (player.hasEffect(effect)) {
			player.removeEffect(effect);
		}
	}
}
