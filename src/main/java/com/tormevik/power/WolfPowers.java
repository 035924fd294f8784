/*
 * Registers the Wolf's powers: a tick that keeps Regeneration on while another wolf or player is
 * near, and an activated howl that gives Strength to the players around.
 */
package com.tormevik.power;

import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;

/** Lobo. */
public final class WolfPowers {

    /** Regeneração em grupo enquanto houver outro lobo/jogador perto. */
    public static final MobPower REGEN_MATILHA = PowerRegistry.register("pack_regeneration",
            LambdaPower.create().tick((player, tier) -> {
                // Checked every 40 ticks but granting 60, so the effects overlap and Regeneration
                // stays continuous while an ally remains.
                if (player.tickCount % 40 != 0) return;

                var area = player.getBoundingBox().inflate(8);
                // Any living wolf counts, tamed or not; the player search runs only when no wolf
                // is found, and it excludes the user.
                boolean temAliado = !player.level().getEntitiesOfClass(net.minecraft.world.entity.animal.Wolf.class,
                        area, net.minecraft.world.entity.LivingEntity::isAlive).isEmpty()
                        || !player.level().getEntitiesOfClass(net.minecraft.world.entity.player.Player.class,
                        area, p -> p != player).isEmpty();

                if (temAliado) {
                    player.addEffect(new MobEffectInstance(MobEffects.REGENERATION, 60, 0, true, false));
                }
            }));

    /** Ativa: uivo que dá Força a todos os jogadores em volta, incluindo o próprio. */
    public static final MobPower UIVO = PowerRegistry.register("howl",
            LambdaPower.create().cooldown(200).activate((player, tier) -> {
                if (player.level().isClientSide) return;

                var area = player.getBoundingBox().inflate(10);
                // The always-true filter keeps the user, since its own box lies inside the area.
                var aliados = player.level().getEntitiesOfClass(net.minecraft.world.entity.player.Player.class,
                        area, p -> true);
                for (var aliado : aliados) {
                    aliado.addEffect(new MobEffectInstance(MobEffects.DAMAGE_BOOST, 200, 0, true, true));
                }
            }));

    private WolfPowers() {}
    public static void bootstrap() {}
}
