/*
 * Registers one damaged-handler power that hits back any living attacker other than the player for
 * a flat 2 generic damage, leaving the incoming hit itself unchanged.
 */
package com.tormevik.power;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;

/** Guardian: thorns retaliation. */
public final class GuardianPowers {

	private GuardianPowers() {}

	public static final MobPower ESPINHOS = PowerRegistry.register("thorns",
		LambdaPower.create().damaged((player, event, tier) -> {
			Entity source = event.getSource().getEntity();
			if (source instanceof LivingEntity attacker && attacker != player) {
				attacker.hurt(player.damageSources().generic(), 2.0f);
			}
		}));

	public static void bootstrap() {}
}
