/*
 * Drives the silverfish DNA's missions through game hooks (player kills, crafting, dimension
 * changes) and direct calls to MissionEvents.tickSurviveConditions, then checks tiers. Missions
 * above the current tier record nothing, finishing the easy missions raises the tier to 1, and
 * tier 2 arrives only once the End is reached after the medium missions are done. The steps are
 * ordered because each check depends on the tier reached before it.
 */
package com.tormevik.mission;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.tormevik.TestHost;
import com.tormevik.capability.CapabilityRegistry;
import com.tormevik.capability.IDnaData;
import com.tormevik.data.MobDnaConfigManager;
import com.tormevik.data.MobDnaDefinition;
import com.tormevik.event.MissionEvents;

import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;

import org.junit.jupiter.api.Test;

import standin.GameHost;

/** The bundled silverfish DNA: easy survive underground + craft torches, medium kill + survive, hard reach the End. */
class MissionsTest {
    private static final String DNA = "tormevik:silverfish";
    private final GameHost host = TestHost.host();

    private void killSilverfish(ServerPlayer player, int count) {
        for (int i = 0; i < count; i++) {
            // Each silverfish is spawned at 40, 64, 40 and killed in one hit credited to the
            // player.
            LivingEntity silverfish = host.spawn(EntityType.SILVERFISH, host.overworld(), 40, 64, 40);
            silverfish.hurt(player.damageSources().playerAttack(player), 1000f);
        }
    }

    /**
     * Runs the survive check once per simulated tick instead of ticking the world, so the tick
     * count is exact.
     */
    private void surviveUnderground(ServerPlayer player, IDnaData data, int ticks) {
        MobDnaDefinition def = MobDnaConfigManager.get(DNA);
        for (int i = 0; i < ticks; i++) MissionEvents.tickSurviveConditions(player, data, DNA, def);
    }

    @Test
    void killsCraftsConditionsAndTheEndRaiseTheTierLockedMissionsWaitForTierOne() {
        ServerPlayer player = host.login("mission-runner");
        IDnaData data = CapabilityRegistry.of(player).orElseThrow();
        data.setActiveDna(DNA);
        player.setPos(60.5, 64, 60.5);
        // Stone three blocks above the player gives a roof, which the survive-underground
        // condition needs.
        host.overworld().setBlock(player.blockPosition().above(3), Blocks.STONE.defaultBlockState(), 3);

        killSilverfish(player, 1);
        // At tier 0 the medium kill mission is locked, so the kill is not counted.
        assertEquals(0, data.getProgress(DNA, "medium_kill_silverfish"));
        host.changeDimension(player, Level.END);
        // The hard mission is locked too; the player returns to the overworld so it can be reached
        // again later.
        assertFalse(data.isMissionCompleted(DNA, "hard_reach_the_end"));
        host.changeDimension(player, Level.OVERWORLD);

        host.crafted(player, new ItemStack(Items.TORCH, 16));
        assertTrue(data.isMissionCompleted(DNA, "easy_craft_torch"));
        // 599 ticks is one short: the tier stays 0 until the 600th.
        surviveUnderground(player, data, 599);
        assertEquals(0, data.getTier(DNA));
        surviveUnderground(player, data, 1);
        assertEquals(1, data.getTier(DNA));
        // The tier-up is the first chat message, so no earlier step posted chat.
        assertEquals(Component.translatable("message.tormevik.tier_up", "Silverfish", 1), player.chatMessages.get(0));

        killSilverfish(player, 8);
        assertTrue(data.isMissionCompleted(DNA, "medium_kill_silverfish"));
        // Both medium missions are done, yet the tier stays 1 until the hard one completes.
        surviveUnderground(player, data, 1200);
        assertTrue(data.isMissionCompleted(DNA, "medium_survive_underground"));
        assertEquals(1, data.getTier(DNA));
        host.changeDimension(player, Level.END);
        assertEquals(2, data.getTier(DNA));
        assertEquals(Component.translatable("message.tormevik.tier_up", "Silverfish", 2), player.chatMessages.get(1));
        assertTrue(player.level().sounds.stream().anyMatch(s -> s.sound() == SoundEvents.PLAYER_LEVELUP && s.x() == player.getX()));
        assertTrue(player.level().particles.stream().anyMatch(p -> p.options() == ParticleTypes.TOTEM_OF_UNDYING && p.count() == 30));
    }
}
