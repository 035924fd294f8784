package com.tormevik.power.archetype;

import com.tormevik.power.MobPower;

import net.minecraft.world.entity.player.Player;

/**
 * Grants creative-style flight while held.
 */
public class CreativeFlightPower implements MobPower {

	@Override
	public void onTick(Player player, int tier) {
		if (!player.getAbilities().mayfly) {
			player.getAbilities().mayfly = true;
			player.onUpdateAbilities();
		}
	}

	/**
	 * Takes flight away again, except from players whose game mode grants it.
	 */
	@Override
	public void onRemove(Player player, int tier) {
		if (player.isCreative() || player.isSpectator()) {
			return;
		}
		player.getAbilities().mayfly = false;
		player.getAbilities().flying = false;
		player.onUpdateAbilities();
	}
}
