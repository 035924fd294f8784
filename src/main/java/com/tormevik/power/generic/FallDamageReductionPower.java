/*
 * Scales fall damage by one minus reductionFraction, so 0.25 turns a current multiplier of 1.0
 * into 0.75. A fraction of 1.0 or more cancels the fall event instead of multiplying.
 */
package com.tormevik.power.generic;

import com.tormevik.power.MobPower;

import net.minecraft.world.entity.player.Player;
import net.neoforged.neoforge.event.entity.living.LivingFallEvent;

/** Reduces incoming fall damage by the given (0-1) fraction. */
public class FallDamageReductionPower implements MobPower {

	private final float reductionFraction;

	public FallDamageReductionPower(float reductionFraction) {
		this.reductionFraction = reductionFraction;
	}

	@Override
	public void onFall(Player player, LivingFallEvent event, int tier) {
		if (reductionFraction >= 1.0F) {
			event.setCanceled(true);
		} else {
			event.setDamageMultiplier(event.getDamageMultiplier() * (1.0F - reductionFraction));
		}
	}
}
