package com.tormevik.power;

import com.tormevik.power.generic.AttributeBonusPower;

import java.util.UUID;

import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.Attributes;

/**
 * Set de poderes para Urso Polar.
 */
public final class PolarBearPowers {

    /** UUID estável para o modificador de vida. */
    private static final UUID MAX_HEALTH_MODIFIER_UUID =
            UUID.fromString("7f8a9b0c-1d2e-4f7a-8b9c-8d9e0f1a2b46");

    /**
     * Modificador passivo: Mais Vida (+4 HP).
     *
     * Implementado via {@link AttributeBonusPower}.
     */
    public static final MobPower MAIS_VIDA_URSO =
            PowerRegistry.register("bear_vitality", new AttributeBonusPower(
                    MAX_HEALTH_MODIFIER_UUID, "tormevik:mais_vida_urso",
                    () -> Attributes.MAX_HEALTH, 4.0, AttributeModifier.Operation.ADD_VALUE));

    /**
     * Static fields initialize in textual order. The UUID must stay above MAIS_VIDA_URSO, or the
     * power would be built with null.
     */
    private PolarBearPowers() {}

    /** Força a inicialização da classe (registro dos poderes). */
    public static void bootstrap() {}
}
