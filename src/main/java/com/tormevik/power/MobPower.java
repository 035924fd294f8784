package com.tormevik.power;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.projectile.Projectile;
import net.neoforged.neoforge.event.entity.living.LivingFallEvent;
import net.neoforged.neoforge.event.entity.living.LivingIncomingDamageEvent;

/**
 * Uma habilidade concedida por uma DNA de mob. Os hooks têm implementação vazia
 * como padrão, então o que não importa para a habilidade é ignorado.
 */
public interface MobPower {

    /** Chamado a cada tick com o jogador sob efeito da transformação. */
    default void onTick(Player player, int tier) {}

    /** Chamado quando o jogador acerta um alvo. */
    default void onAttack(Player player, LivingIncomingDamageEvent event, int tier) {}

    /** Chamado quando o jogador é atingido. */
    default void onDamaged(Player player, LivingIncomingDamageEvent event, int tier) {}

    /** Chamado no pipeline de dano recebido. */
    default void onHurt(Player player, LivingIncomingDamageEvent event, int tier) {}

    /** Chamado durante evento de queda. */
    default void onFall(Player player, LivingFallEvent event, int tier) {}

    /** Chamado quando o poder é ganho. */
    default void onActivate(Player player, int tier) {}

    /** Chamado quando o poder é perdido. */
    default void onRemove(Player player, int tier) {}

    /** Se este poder é um drawback (desvantagem). */
    default boolean isDrawback() { return false; }

    /** Se este poder concede planar (elytra). */
    default boolean grantsGlide() { return false; }

    /** Se este poder é uma habilidade ativa que gera cooldown ao ser usada. */
    default boolean isActive() { return false; }

    /** Cooldown da habilidade ativa em ticks. */
    default int getActiveCooldownTicks(int tier) { return 200; }

    /** Se este poder neutraliza o atacante — poderes de camuflagem/mimetismo. */
    default boolean neutralizesAttacker(Entity attacker) { return false; }

    /** Multiplicador de visibilidade do jogador. {@code 1.0} = normal; valores baixos = furtivo. */
    default double visibilityMultiplier(Player player, int tier) { return 1.0; }

    /** Hook de impacto de projétil. */
    default boolean onProjectileHit(Player player, Projectile projectile, int tier) {
        // The default reports false, which is also what LambdaPower returns when no projectile
        // hook is registered. Overriding implementations decide their own result.
        return false;
    }
}
