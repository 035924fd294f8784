package com.tormevik.power.generic;

import com.tormevik.power.MobPower;

import java.util.function.Predicate;

import net.minecraft.world.entity.Entity;

/** Whether an incoming attacker is neutralized, decided by a predicate. */
public class NeutralizeAttackerPower implements MobPower {

	private final Predicate<Entity> matches;

	public NeutralizeAttackerPower(Predicate<Entity> matches) {
		this.matches = matches;
	}

	@Override
	public boolean neutralizesAttacker(Entity attacker) {
		// The predicate alone decides, and tier plays no part.
		return matches.test(attacker);
	}
}
