package com.tormevik.power;

/**
 * Set de poderes para Strider.
 */
public final class StriderPowers {

    private StriderPowers() {}

    /**
     * Passivo: "Anda na Lava" — enquanto em lava, o jogador não afunda e a
     * distância de queda é zerada.
     */
    public static final MobPower ANDA_NA_LAVA = PowerRegistry.register("lava_walking", LambdaPower.create()
            .tick((player, tier) -> {
                // Mantém uma velocidade vertical mínima para cima enquanto em lava.
                if (player.isInLava()) {
                    var motion = player.getDeltaMovement();
                    // Never reduces stronger upward motion. For example, sinking at -0.2 becomes
                    // 0.06, while a jump at 0.42 is left alone.
                    player.setDeltaMovement(motion.x, Math.max(motion.y, 0.06), motion.z);
                    // Cleared every tick in lava, so no fall distance carries over when stepping
                    // out.
                    player.resetFallDistance();
                }
            }));

    /**
     * Ativo: "Corrida Ígnea" — impulso via
     * {@link com.tormevik.power.generic.LeapPower}.
     */
    public static final MobPower CORRIDA_IGNEA =
            PowerRegistry.register("igneous_dash", new com.tormevik.power.generic.LeapPower(1.4, 0.15, 50));

    /** Força a inicialização da classe (registro dos poderes). */
    public static void bootstrap() {}
}
