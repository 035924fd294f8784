/*
 * Records boss kills: on each living death it maps a wither, ender dragon or warden to its fixed
 * boss DNA id and, when a server player holds the kill credit, marks that id as defeated in the
 * player's DNA capability data. Deaths of any other entity return at once, and nothing is recorded
 * without a player to credit.
 */
package com.tormevik.event;

import com.tormevik.capability.CapabilityRegistry;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.boss.enderdragon.EnderDragon;
import net.minecraft.world.entity.boss.wither.WitherBoss;
import net.minecraft.world.entity.monster.warden.Warden;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.event.entity.living.LivingDeathEvent;

/** Marks boss DNAs as defeated. Requires player attribution — environmental deaths don't count. */
@EventBusSubscriber(modid = "tormevik", bus = EventBusSubscriber.Bus.GAME)
public class BossEvents {

    @SubscribeEvent
    public static void onBossDeath(LivingDeathEvent event) {
        LivingEntity entity = event.getEntity();
        String dnaId;
        // These three are the only entity types this listener handles, each paired with a
        // hard-coded id in the tormevik namespace.
        if (entity instanceof WitherBoss) {
            dnaId = "tormevik:wither";
        } else if (entity instanceof EnderDragon) {
            dnaId = "tormevik:ender_dragon";
        } else if (entity instanceof Warden) {
            dnaId = "tormevik:warden";
        } else {
            return;
        }

        // Kill credit must resolve to a ServerPlayer, so a boss whose credited killer is another
        // mob or nobody is ignored.
        if (entity.getKillCredit() instanceof ServerPlayer player) {
            // A player without the DNA capability records nothing.
            CapabilityRegistry.of(player).ifPresent(data -> data.markBossDefeated(dnaId));
        }
    }

    private BossEvents() {}
}
