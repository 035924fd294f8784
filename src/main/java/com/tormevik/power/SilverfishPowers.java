package com.tormevik.power;

import com.tormevik.power.generic.AttributeBonusPower;
import com.tormevik.power.generic.NeutralizeAttackerPower;

import java.util.UUID;

import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.monster.Silverfish;

/**
 * Set de poderes para Silverfish.
 */
public final class SilverfishPowers {

    /**
     * Used below with ADD_MULTIPLIED_TOTAL 0.15, so the final speed is multiplied by 1.15. For
     * example, 0.1 becomes 0.115. It must be declared above VELOCIDADE_PEDRA, because static
     * fields initialize in textual order.
     */
    private static final UUID SPEED_MODIFIER_UUID =
            UUID.fromString("3f4a5b6c-7d8e-4f3a-8b4c-3d4e5f6a7bac");

    /**
     * Passivo: Velocidade na Pedra (+15% de velocidade de movimento).
     *
     * Implementado via {@link AttributeBonusPower}.
     */
    public static final MobPower VELOCIDADE_PEDRA =
            PowerRegistry.register("stone_speed", new AttributeBonusPower(
                    SPEED_MODIFIER_UUID, "tormevik:velocidade_pedra",
                    () -> Attributes.MOVEMENT_SPEED, 0.15, AttributeModifier.Operation.ADD_MULTIPLIED_TOTAL));

    /**
     * Passivo: Não Alerta Vizinhos (neutraliza ataques de Silverfish, como
     * em PiglinPowers).
     *
     * Implementado via {@link NeutralizeAttackerPower}.
     */
    public static final MobPower NAO_ALERTA_VIZINHOS =
            PowerRegistry.register("silent_presence", new NeutralizeAttackerPower(
                    attacker -> attacker instanceof Silverfish));

    /**
     * Only static constants. The class loads through bootstrap().
     */
    private SilverfishPowers() {}

    /** Força a inicialização da classe (registro dos poderes). */
    public static void bootstrap() {}
}
