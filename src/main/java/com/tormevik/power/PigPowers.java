package com.tormevik.power;

import net.minecraft.core.BlockPos;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.phys.AABB;

/**
 * Set de poderes para Porco.
 *
 *  - NAO_AFUNDA_LAMA: concede um breve boost de velocidade enquanto o jogador
 *    está com os pés em lama.
 *  - DETECTA_ITENS_RAROS: escaneia um pequeno volume ao redor procurando
 *    minérios de diamante/ouro e dispara uma mensagem de actionbar quando
 *    encontra algum.
 */
public final class PigPowers {

    private PigPowers() {}

    /** Poder passivo: +velocidade quando anda sobre lama. */
    public static final MobPower NAO_AFUNDA_LAMA = PowerRegistry.register("mud_strider", LambdaPower.create()
            .tick((player, tier) -> {
                // Mud is lower than a full block, so feet standing on it lie inside the mud's own
                // cell: the boost applies only when the player is on top of mud.
                BlockPos feet = player.blockPosition();
                if (player.level().getBlockState(feet).is(Blocks.MUD)) {
                    // Speed II (amplifier 1) for 10 ticks, with particles and icon hidden. It is
                    // renewed every tick while on mud, so it runs out about half a second after
                    // leaving.
                    player.addEffect(new MobEffectInstance(MobEffects.MOVEMENT_SPEED, 10, 1, false, false));
                }
            }));

    /** Poder passivo: detecta minérios raros nas proximidades (checagem a cada 200 ticks). */
    public static final MobPower DETECTA_ITENS_RAROS = PowerRegistry.register("rare_item_sense", LambdaPower.create()
            .tick((player, tier) -> {
                // Passes once every 200 ticks (10 s), so the costly scan below runs rarely.
                if (player.tickCount % 200 != 0) return;
                net.minecraft.world.level.Level level = player.level();
                AABB box = player.getBoundingBox().inflate(8);
                // inflate(8) adds 8 blocks on every side, so the scan covers about 17x18x17,
                // roughly 5,000 blocks. Casting to int truncates toward zero, which shifts
                // negative bounds by up to one block. anyMatch stops at the first ore found.
                boolean found = BlockPos.betweenClosedStream(
                                (int) box.minX, (int) box.minY, (int) box.minZ,
                                (int) box.maxX, (int) box.maxY, (int) box.maxZ)
                        .anyMatch(p -> {
                    var b = level.getBlockState(p).getBlock();
                    return b == Blocks.DIAMOND_ORE || b == Blocks.DEEPSLATE_DIAMOND_ORE
                            || b == Blocks.GOLD_ORE || b == Blocks.DEEPSLATE_GOLD_ORE;
                });
                if (found) {
                    // true sends it to the action bar instead of chat.
                    player.displayClientMessage(net.minecraft.network.chat.Component.translatable("message.tormevik.pig_sense"), true);
                }
            }));

    /**
     * Poder ativo: "Corrida do Porco" — impulso via
     * {@link com.tormevik.power.generic.LeapPower}.
     */
    public static final MobPower CORRIDA_PORCO =
            PowerRegistry.register("pig_dash", new com.tormevik.power.generic.LeapPower(1.2, 0.2, 40));

    /**
     * Calling this forces the static fields above to initialize, which registers them.
     */
    public static void bootstrap() {
        // Garante que o <clinit> acima é executado (registros de poderes).
    }
}
