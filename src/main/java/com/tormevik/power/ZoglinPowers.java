/*
 * Gives the player a flat +10 max health through AttributeBonusPower, tied to a fixed UUID and id.
 */
package com.tormevik.power;

import com.tormevik.power.generic.AttributeBonusPower;

import java.util.UUID;

import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.Attributes;

/**
 * Zoglin.
 */
public final class ZoglinPowers {

    /**
     * Constant value, distinct from the zombie's max-health UUID.
     */
    private static final UUID MAX_HEALTH_MODIFIER_UUID = UUID.fromString("7d8e9f0a-1b2c-4d7e-9f8a-7b8c9d0e1fa0");

    public static final MobPower MAIS_VIDA_ZOGLIN =
            PowerRegistry.register("zoglin_vitality", new AttributeBonusPower(
                    MAX_HEALTH_MODIFIER_UUID, "tormevik:mais_vida_zoglin",
                    () -> Attributes.MAX_HEALTH, 10, AttributeModifier.Operation.ADD_VALUE));

    private ZoglinPowers() {}

    /**
     * Calling it initializes the class, which registers the power.
     */
    public static void bootstrap() {}
}
