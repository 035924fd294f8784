package com.tormevik.power;

import java.util.UUID;

import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.level.Level;

/**
 * Set de poderes para Slime.
 *
 * - DIVISÃO PARA SOBREVIVER: ao receber dano fatal, o dano é reduzido para
 *   deixar o jogador com 1 de vida, no máximo uma vez por intervalo.
 */
public final class SlimePowers {

    private SlimePowers() {}

    /** Mantém o tempo de jogo (ticks) da última vez que cada player foi salvo pelo poder. */
    private static final java.util.Map<UUID, Long> LAST_SAVE_TIME = new java.util.concurrent.ConcurrentHashMap<>();
    /** Só pode disparar uma vez a cada ~5min (6000 ticks). */
    private static final long SAVE_COOLDOWN_TICKS = 20 * 300;

    /**
     * Poder Passivo: Divisão para Sobreviver.
     *
     * Em vez de cancelar a morte, reduz o dano fatal para que o jogador fique
     * com 1 de vida, com som e partículas de slime como feedback.
     */
    public static final MobPower DIVISAO_SOBREVIVENCIA = PowerRegistry.register("splitting_survival", LambdaPower.create()
            .damaged((player, event, tier) -> {
                // Compared against the raw event amount. Reaching exactly 0 health counts as
                // fatal.
                float dmg = event.getAmount();
                float healthAfter = player.getHealth() - dmg;
                if (healthAfter > 0) return; // sobreviveu naturalmente, nada a fazer
                // Limita a 1 ativação por intervalo de recarga.
                long now = player.level().getGameTime();
                // Long.MIN_VALUE marks "never saved". It is tested explicitly because now -
                // Long.MIN_VALUE overflows to a negative number, which would pass as "still on
                // cooldown".
                long last = LAST_SAVE_TIME.getOrDefault(player.getUUID(), Long.MIN_VALUE);
                if (last != Long.MIN_VALUE && now - last < SAVE_COOLDOWN_TICKS) return;
                // The timestamp is recorded before the damage is changed, so the cooldown starts
                // on every save. Entries are per player UUID and are never removed.
                LAST_SAVE_TIME.put(player.getUUID(), now);
                // Reduz o dano para deixar o jogador com 1 de vida.
                event.setAmount(Math.max(0f, player.getHealth() - 1));
                // Efeito visual/de som leve de "boing de slime" para feedback.
                Level lvl = player.level();
                // Sound and particles are sent only from the server level, which broadcasts them
                // to nearby clients.
                if (lvl instanceof net.minecraft.server.level.ServerLevel server) {
                    server.playSound(null, player.getX(), player.getY(), player.getZ(),
                            SoundEvents.SLIME_SQUISH, net.minecraft.sounds.SoundSource.PLAYERS, 1.0f, 1.0f);
                    server.sendParticles(net.minecraft.core.particles.ParticleTypes.ITEM_SLIME,
                            player.getX(), player.getY() + 1.0, player.getZ(), 20, 0.4, 0.5, 0.4, 0.05);
                }
            }));

    /**
     * Ativo: Pulo Elástico — impulso via
     * {@link com.tormevik.power.generic.LeapPower}.
     */
    public static final MobPower PULO_ELASTICO = PowerRegistry.register("elastic_bounce", new com.tormevik.power.generic.LeapPower(0.5, 0.6, 40));

    /** Força a inicialização da classe (registro dos poderes). */
    public static void bootstrap() {}
}
