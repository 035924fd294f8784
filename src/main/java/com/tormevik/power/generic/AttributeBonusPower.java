/*
 * Keeps one attribute modifier, keyed by modifierId, on the player while the power is held, and
 * onRemove takes it off again. onTick checks for the modifier on every call and adds it only when
 * it is absent. Repeated ticks therefore never stack it, and a modifier removed by other code is
 * restored on the next tick. onRemove has to build the same id as onTick so that the removal finds
 * the modifier.
 */
package com.tormevik.power.generic;

import com.tormevik.power.MobPower;
import com.tormevik.power.util.ModifierIds;

import java.util.UUID;
import java.util.function.Supplier;

import net.minecraft.core.Holder;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.player.Player;

/**
 * Adds a permanent attribute modifier (idempotent — only added when the
 * modifier is not already present).
 */
public class AttributeBonusPower implements MobPower {

	private final UUID modifierId;
	private final String modifierName;
	private final Supplier<Holder<Attribute>> attribute;
	private final double amount;
	private final AttributeModifier.Operation operation;

	public AttributeBonusPower(UUID modifierId, String modifierName, Supplier<Holder<Attribute>> attribute, double amount, AttributeModifier.Operation operation) {
		this.modifierId = modifierId;
		this.modifierName = modifierName;
		this.attribute = attribute;
		this.amount = amount;
		this.operation = operation;
	}

	@Override
	public void onTick(Player player, int tier) {
		// The attribute supplier is resolved on each call, and a player without that attribute
		// makes both methods do nothing.
		AttributeInstance instance = player.getAttribute(attribute.get());
		if (instance == null) {
			return;
		}
		if (instance.getModifier(ModifierIds.of(modifierId)) == null) {
			instance.addPermanentModifier(new AttributeModifier(ModifierIds.of(modifierId), amount, operation));
		}
	}

	@Override
	public void onRemove(Player player, int tier) {
		AttributeInstance instance = player.getAttribute(attribute.get());
		if (instance != null) {
			instance.removeModifier(ModifierIds.of(modifierId));
		}
	}
}
