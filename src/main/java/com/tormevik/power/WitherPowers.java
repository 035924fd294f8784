/*
 * Registers three Wither powers: an activated explosion that costs the user hunger and health, a
 * fixed one-point heal on each attack, and halving of explosion damage taken.
 */
package com.tormevik.power;

/** Wither. */
public final class WitherPowers {

    /** Ativa: explosão curta que não destrói blocos, ao custo de fome e um pouco de vida. */
    public static final MobPower CRANIO_EXPLOSIVO = PowerRegistry.register("explosive_skull",
            LambdaPower.create()
                    .cooldown(300)
                    .activate((player, tier) -> {
                        if (player.level().isClientSide) return;
                        var level = player.level();
                        // ExplosionInteraction.NONE with fire off leaves blocks intact; the
                        // radius-3.0 blast is centred one block above the user's feet.
                        level.explode(player, player.getX(), player.getY() + 1, player.getZ(),
                                3.0f, false, net.minecraft.world.level.Level.ExplosionInteraction.NONE);
                        // 4.0 exhaustion is the amount vanilla converts into one point of
                        // saturation or food.
                        player.causeFoodExhaustion(4.0f);
                        // Half a heart, dealt on every activation whether or not anything was hit.
                        player.hurt(player.damageSources().generic(), 1.0f);
                    }));

    /** Curar ao causar dano. */
    public static final MobPower REGEN_AO_CAUSAR_DANO = PowerRegistry.register("lifesteal",
            LambdaPower.create()
                    .attack((player, event, tier) -> player.heal(1.0f)));

    /** Reduz dano de explosão. */
    public static final MobPower IMUNE_EXPLOSAO_PARCIAL = PowerRegistry.register("partial_explosion_resistance",
            LambdaPower.create()
                    .damaged((player, event, tier) -> {
                        // Only damage tagged as explosion is changed; for example, 8.0 becomes
                        // 4.0.
                        if (event.getSource().is(net.minecraft.tags.DamageTypeTags.IS_EXPLOSION)) {
                            event.setAmount(event.getAmount() * 0.5f);
                        }
                    }));

    private WitherPowers() {}

    public static void bootstrap() {}
}
