package com.tormevik.power;

import com.tormevik.power.generic.AttributeBonusPower;
import com.tormevik.power.generic.PeriodicEffectPower;

import java.util.UUID;

import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.Attributes;

/**
 * Set de poderes para Coelho.
 */
public final class RabbitPowers {

    /**
     * Used below with ADD_MULTIPLIED_TOTAL 0.2, which scales the final speed by 1.2. For example,
     * 0.1 becomes 0.12. It must stay declared above that field, since static fields initialize in
     * order.
     */
    private static final UUID SPEED_MODIFIER_UUID =
            UUID.fromString("2b3c4d5e-6f7a-4b2c-9d3e-4f5a6b7c8d91");

    /**
     * Modificador Passivo: Mais Velocidade (+20% de velocidade de movimento).
     *
     * Implementado via {@link AttributeBonusPower}.
     */
    public static final MobPower MAIS_VELOCIDADE_COELHO =
            PowerRegistry.register("rabbit_speed_boost", new AttributeBonusPower(
                    SPEED_MODIFIER_UUID, "tormevik:mais_velocidade_coelho",
                    () -> Attributes.MOVEMENT_SPEED, 0.2, AttributeModifier.Operation.ADD_MULTIPLIED_TOTAL));

    /**
     * Passivo Aplicado: Pulo Mais Alto. Implementado via
     * {@link PeriodicEffectPower}, como SheepPowers.REGEN_LA.
     */
    public static final MobPower PULO_MAIS_ALTO =
            PowerRegistry.register("higher_jump", new PeriodicEffectPower(100,
                    MobEffects.JUMP, 0, null));

    /**
     * Ativo: Dash Evasivo — impulso via
     * {@link com.tormevik.power.generic.LeapPower}.
     */
    public static final MobPower DASH_EVASIVO =
            PowerRegistry.register("evasive_dash", new com.tormevik.power.generic.LeapPower(1.1, 0.25, 40));

    /**
     * PULO_MAIS_ALTO uses amplifier 0, meaning Jump Boost I.
     */
    private RabbitPowers() {}

    /** Força a inicialização da classe (registro dos poderes). */
    public static void bootstrap() {}
}
