package com.tormevik.power;

import com.tormevik.power.generic.NeutralizeAttackerPower;

import net.minecraft.world.entity.monster.hoglin.Hoglin;
import net.minecraft.world.entity.monster.piglin.Piglin;
import net.minecraft.world.entity.monster.piglin.PiglinBrute;

/**
 * Set de poderes para o Piglin (Nether).
 */
public final class PiglinPowers {

    /**
     * Only static power constants. They are registered when the class initializes, which calling
     * bootstrap() triggers.
     */
    private PiglinPowers() {}

    /**
     * Poder passivo: Neutralidade entre Piglins.
     *
     * Implementado via {@link NeutralizeAttackerPower}; vale para Piglins,
     * Piglin Brutes e Hoglins.
     */
    public static final MobPower NEUTRALIDADE_PIGLINS =
            PowerRegistry.register("piglin_neutrality", new NeutralizeAttackerPower(
                    attacker -> attacker instanceof Piglin
                            || attacker instanceof PiglinBrute
                            || attacker instanceof Hoglin));

    /** Força a inicialização da classe (registro dos poderes). */
    public static void bootstrap() {}
}
