/*
 * Marks itself as an activated ability with the same cooldown at every tier. On activation, it
 * pushes the player forward through TeleportUtil.forwardImpulse with the configured horizontal and
 * vertical strength.
 */
package com.tormevik.power.generic;

import com.tormevik.power.MobPower;
import com.tormevik.power.util.TeleportUtil;

import net.minecraft.world.entity.player.Player;

/**
 * On-demand forward leap — a one-shot directional dash with a configurable
 * cooldown.
 */
public class LeapPower implements MobPower {

	private final double horizontalPower;
	private final double verticalPower;
	private final int cooldownTicks;

	public LeapPower(double horizontalPower, double verticalPower, int cooldownTicks) {
		this.horizontalPower = horizontalPower;
		this.verticalPower = verticalPower;
		this.cooldownTicks = cooldownTicks;
	}

	@Override
	public boolean isActive() {
		return true;
	}

	@Override
	public int getActiveCooldownTicks(int tier) {
		return cooldownTicks;
	}

	@Override
	public void onActivate(Player player, int tier) {
		// The impulse is applied only on the server side of the activation.
		if (!player.level().isClientSide) {
			TeleportUtil.forwardImpulse(player, horizontalPower, verticalPower);
		}
	}
}
