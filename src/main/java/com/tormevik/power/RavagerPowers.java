package com.tormevik.power;

import com.tormevik.power.generic.AttributeBonusPower;

import java.util.UUID;

import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.Attributes;

/**
 * Set de poderes para Ravager. Todos são passivos.
 */
public final class RavagerPowers {

    /**
     * Every power here is an attribute modifier, so none has a tick or activation.
     */
    private RavagerPowers() {}

    /**
     * +8 max health with ADD_VALUE is four hearts. Both UUIDs must stay above the fields using
     * them, because static fields initialize in textual order.
     */
    private static final UUID MAX_HEALTH_MODIFIER_UUID =
            UUID.fromString("4a5b6c7d-8e9f-4a4b-8c5d-4e5f6a7b8cbd");
    /**
     * Knockback resistance is capped at 1.0, so +1.0 gives full resistance whatever the base.
     */
    private static final UUID KNOCKBACK_MODIFIER_UUID =
            UUID.fromString("5b6c7d8e-9f0a-4b5c-9d6e-5f6a7b8c9dce");

    /**
     * Passivo: Mais Vida (+8 HP).
     *
     * Implementado via {@link AttributeBonusPower}.
     */
    public static final MobPower MAIS_VIDA_RAVAGER =
            PowerRegistry.register("ravager_vitality", new AttributeBonusPower(
                    MAX_HEALTH_MODIFIER_UUID, "tormevik:mais_vida_ravager",
                    () -> Attributes.MAX_HEALTH, 8.0, AttributeModifier.Operation.ADD_VALUE));

    /**
     * Passivo: Imune a Atordoamento (knockback resistance +1.0).
     *
     * Implementado via {@link AttributeBonusPower}.
     */
    public static final MobPower IMUNE_ATORDOAMENTO =
            PowerRegistry.register("stagger_immunity", new AttributeBonusPower(
                    KNOCKBACK_MODIFIER_UUID, "tormevik:imune_atordoamento",
                    () -> Attributes.KNOCKBACK_RESISTANCE, 1.0, AttributeModifier.Operation.ADD_VALUE));

    /** Força a inicialização da classe (registro dos poderes). */
    public static void bootstrap() {}
}
