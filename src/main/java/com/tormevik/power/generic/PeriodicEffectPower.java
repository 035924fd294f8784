package com.tormevik.power.generic;

import com.tormevik.power.MobPower;

import java.util.function.BiPredicate;

import net.minecraft.core.Holder;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.player.Player;

/**
 * Periodically (re)applies a short-lived potion effect every
 * {@code intervalTicks} ticks, gated by an optional condition predicate.
 * The effect instance lasts one interval plus 20 ticks (plus 220 ticks
 * for night vision) so it expires if the condition stops holding.
 */
public class PeriodicEffectPower implements MobPower {

	private final int intervalTicks;
	private final Holder<MobEffect> effect;
	private final int amplifier;
	private final BiPredicate<Player, Integer> condition;

	public PeriodicEffectPower(int intervalTicks, Holder<MobEffect> effect, int amplifier, BiPredicate<Player, Integer> condition) {
		this.intervalTicks = intervalTicks;
		this.effect = effect;
		this.amplifier = amplifier;
		this.condition = condition;
	}

	@Override
	public void onTick(Player player, int tier) {
		// intervalTicks must be positive, since zero throws on the modulo.
		if (player.tickCount % intervalTicks != 0) {
			return;
		}
		// A null condition means the effect is always applied.
		if (condition != null && !condition.test(player, tier)) {
			return;
		}
		// Duration outlasts the interval so the effect never lapses between reapplications. An
		// interval of 40 gives 60 ticks, or 260 for night vision.
		int duration = effect == MobEffects.NIGHT_VISION ? intervalTicks + 220 : intervalTicks + 20;
		player.addEffect(new MobEffectInstance(effect, duration, amplifier, true, false));
	}
}
