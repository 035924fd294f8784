package com.tormevik.power.generic;

import com.tormevik.power.MobPower;

import net.minecraft.tags.TagKey;
import net.minecraft.world.damagesource.DamageType;
import net.minecraft.world.entity.player.Player;
import net.neoforged.neoforge.event.entity.living.LivingIncomingDamageEvent;

/**
 * Cancels any incoming damage whose type belongs to a given
 * {@link TagKey}{@code <DamageType>} — e.g. fire-immune.
 */
public class DamageTypeImmunityPower implements MobPower {

	private final TagKey<DamageType> tag;

	public DamageTypeImmunityPower(TagKey<DamageType> tag) {
		this.tag = tag;
	}

	@Override
	public void onHurt(Player player, LivingIncomingDamageEvent event, int tier) {
		// Cancelling drops the whole hit for any source in the tag. Other sources pass unchanged.
		if (event.getSource().is(tag)) {
			event.setCanceled(true);
		}
	}
}
