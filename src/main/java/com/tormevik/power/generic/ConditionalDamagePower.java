/*
 * Every intervalTicks player ticks, tests the condition with the player and tier. If the condition
 * holds, the player is hurt by amount using a damage source built fresh from the player.
 */
package com.tormevik.power.generic;

import com.tormevik.power.MobPower;

import java.util.function.BiPredicate;
import java.util.function.Function;

import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.player.Player;

/**
 * Damages the player every {@code intervalTicks} ticks if a condition
 * predicate holds.
 */
public class ConditionalDamagePower implements MobPower {

	private final int intervalTicks;
	private final float amount;
	private final BiPredicate<Player, Integer> condition;
	private final Function<Player, DamageSource> damageSource;

	public ConditionalDamagePower(int intervalTicks, float amount, BiPredicate<Player, Integer> condition, Function<Player, DamageSource> damageSource) {
		this.intervalTicks = intervalTicks;
		this.amount = amount;
		this.condition = condition;
		this.damageSource = damageSource;
	}

	@Override
	public void onTick(Player player, int tier) {
		// intervalTicks must be non-zero because integer modulo by zero throws. With a value of
		// 40, damage can land only on ticks 0, 40, 80 and so on.
		if (player.tickCount % intervalTicks != 0) {
			return;
		}
		if (condition.test(player, tier)) {
			player.hurt(damageSource.apply(player), amount);
		}
	}
}
