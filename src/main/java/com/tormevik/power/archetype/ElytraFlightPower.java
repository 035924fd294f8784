/*
 * Reports glide capability as always on, independent of tier or state.
 */
package com.tormevik.power.archetype;

import com.tormevik.power.MobPower;

/**
 * Grants permanent Elytra-style gliding.
 */
public class ElytraFlightPower implements MobPower {

	@Override
	public boolean grantsGlide() {
		return true;
	}
}
