/*
 * Activated ability that calls TeleportUtil.teleportAlongLook with maxDistance each time it fires.
 * The cooldown and distance are the same at every tier because tier is ignored.
 */
package com.tormevik.power.generic;

import com.tormevik.power.MobPower;
import com.tormevik.power.util.TeleportUtil;

import net.minecraft.world.entity.player.Player;

/** Teleports the player forward along their look direction. */
public class RaycastTeleportPower implements MobPower {

	private final double maxDistance;
	private final int cooldownTicks;

	public RaycastTeleportPower(double maxDistance, int cooldownTicks) {
		this.maxDistance = maxDistance;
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
		TeleportUtil.teleportAlongLook(player, maxDistance);
	}
}
