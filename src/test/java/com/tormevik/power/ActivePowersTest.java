/*
 * Exercises powers end to end through packets: player(), mob() and data() from PowerFixture set up
 * a player with a DNA at a tier, a nearby mob and the player's DNA data, client() also connects a
 * client so PacketDistributor.sendToServer acts as that player, and the AfterEach hook logs every
 * fixture player out. The tests cover firing actives under a shared cooldown, creative and
 * disabled-power rules, the sniffer ore outline the client draws, VFX bursts switched by
 * ClientConfig, and toggling passives.
 */
package com.tormevik.power;

import static com.tormevik.power.PowerFixture.data;
import static com.tormevik.power.PowerFixture.mob;
import static com.tormevik.power.PowerFixture.player;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.mojang.blaze3d.standin.RecordingVertexConsumer;
import com.mojang.blaze3d.vertex.PoseStack;
import com.tormevik.ClientConfig;
import com.tormevik.Config;
import com.tormevik.TestHost;
import com.tormevik.client.RadarRenderTypes;
import com.tormevik.network.ActivatePowerPacket;
import com.tormevik.network.RequestTogglePowerPacket;

import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.monster.Zombie;
import net.minecraft.world.level.GameType;
import net.minecraft.world.level.block.Blocks;
import net.neoforged.neoforge.client.event.RenderLevelStageEvent;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.network.PacketDistributor;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

import standin.GameHost;
import team.lodestar.lodestone.systems.particle.builder.WorldParticleBuilder;

class ActivePowersTest {
    private final GameHost host = TestHost.host();

    @AfterEach
    void restore() {
        PowerFixture.logoutAll();
    }

    private static ServerPlayer client(String name, String dna, int tier) {
        ServerPlayer p = player(name, dna, tier);
        TestHost.host().connectClient(p);
        return p;
    }

    @Test
    void powerKeyFiresEveryActiveOfTheTierAndArmsTheLongestCooldownOnce() {
        Config.COOLDOWN_MULTIPLIER.set(1.5);
        host.reloadConfigs();
        ServerPlayer p = client("Bat2", "tormevik:bat", 1);
        Zombie zombie = mob(EntityType.ZOMBIE, p, 0, 3);
        // Game time is read before the press so the cooldown deadline can be checked against it.
        long now = p.level().getGameTime();

        PacketDistributor.sendToServer(new ActivatePowerPacket());
        assertTrue(zombie.getHealth() < 20f && zombie.hasEffect(MobEffects.MOVEMENT_SLOWDOWN), "bat_sonic_screech");
        // The exact 1.2 upward speed comes from short_free_flight; each message names the power
        // its assertion checks.
        assertEquals(1.2, p.getDeltaMovement().y, 1e-6, "short_free_flight");
        // Only one deadline is armed for the whole press: 300 ticks ahead with the multiplier at
        // 1.5.
        assertEquals(now + 300, data(p).getActivePowerCooldownUntil());

        float health = zombie.getHealth();
        PacketDistributor.sendToServer(new ActivatePowerPacket());
        // A second press inside the cooldown does nothing, so the zombie's health is unchanged.
        assertEquals(health, zombie.getHealth());
        host.tick(300);
        PacketDistributor.sendToServer(new ActivatePowerPacket());
        assertTrue(zombie.getHealth() < health);
    }

    @Test
    void creativeNeverArmsAndDisabledActivesNeverFire() {
        Config.DISABLED_POWERS.set(List.of("short_free_flight"));
        host.reloadConfigs();
        ServerPlayer p = client("Bat3", "tormevik:bat", 1);
        p.setGameMode(GameType.CREATIVE);
        Zombie zombie = mob(EntityType.ZOMBIE, p, 0, 3);
        PacketDistributor.sendToServer(new ActivatePowerPacket());
        // Health is read after a first press so the second shows creative fires again with no
        // cooldown.
        float health = zombie.getHealth();
        PacketDistributor.sendToServer(new ActivatePowerPacket());
        assertTrue(zombie.getHealth() < health);
        assertEquals(0L, data(p).getActivePowerCooldownUntil());
        // short_free_flight is disabled, so no upward speed is ever set.
        assertEquals(0.0, p.getDeltaMovement().y, 1e-6);
    }

    @Test
    void oreSenseSendsNearbyOresThatTheClientOutlinesUntilRemoved() {
        ServerPlayer p = client("Sniffer1", "tormevik:sniffer", 2);
        BlockPos near = p.blockPosition().offset(5, -3, 0);
        // One ore in range, one 40 blocks away and a stone block that is not ore.
        p.level().setBlockAndUpdate(near, Blocks.DIAMOND_ORE.defaultBlockState());
        p.level().setBlockAndUpdate(p.blockPosition().offset(40, 0, 0), Blocks.DIAMOND_ORE.defaultBlockState());
        p.level().setBlockAndUpdate(p.blockPosition().offset(3, 0, 0), Blocks.STONE.defaultBlockState());
        // Advances to the next multiple of 60 ticks; with tickCount 17 that is 43 ticks, reaching
        // 60.
        host.tick(60 - p.tickCount % 60);

        RecordingVertexConsumer lines = Minecraft.getInstance().renderBuffers().bufferSource().getBuffer(RadarRenderTypes.LINES_NO_DEPTH);
        lines.clear();
        render();
        // A box outline is 12 edges of 2 vertices each, so 24 vertices mean only the near ore is
        // drawn, not the far one nor the stone.
        assertEquals(24, lines.getVertices().size(), "one outlined box");
        // The smallest x is the block edge pushed 0.003 outward, so the box sits just outside the
        // block faces.
        assertEquals(near.getX() - 0.003, lines.getVertices().stream().mapToDouble(v -> v.x).min().orElseThrow(), 1e-3);

        // Dropping to tier 1 removes the sense, and one tick later the client has no outlines
        // left.
        data(p).setTier("tormevik:sniffer", 1);
        host.tick();
        lines.clear();
        render();
        assertTrue(lines.getVertices().isEmpty());
    }

    private static void render() {
        // Posting this render stage event makes the client's outline renderer draw into the shared
        // line buffer.
        NeoForge.EVENT_BUS.post(new RenderLevelStageEvent(RenderLevelStageEvent.Stage.AFTER_TRANSLUCENT_BLOCKS, new PoseStack(),
                Minecraft.getInstance().getCamera()));
    }

    @Test
    void vfxBurstReachesTheClientsEffectsUnlessTheyAreOff() {
        ServerPlayer p = client("Creeper2", "tormevik:creeper", 0);
        // Creative keeps the cooldown from blocking the second press.
        p.setGameMode(GameType.CREATIVE);
        int before = WorldParticleBuilder.SPAWNED.size();
        PacketDistributor.sendToServer(new ActivatePowerPacket());
        assertTrue(WorldParticleBuilder.SPAWNED.size() > before);

        // With client VFX off, the same press spawns no particles.
        ClientConfig.VFX_ENABLED.set(false);
        before = WorldParticleBuilder.SPAWNED.size();
        PacketDistributor.sendToServer(new ActivatePowerPacket());
        assertEquals(before, WorldParticleBuilder.SPAWNED.size());
    }

    @Test
    void toggleTurnsAnOwnedPassiveOffAndOnAndIgnoresEverythingElse() {
        ServerPlayer p = client("Cow2", "tormevik:cow", 1);
        host.tick();
        // Cow vitality at tier 1 adds 4 to the player's base max health of 20.
        assertEquals(24.0, p.getMaxHealth(), 1e-6);
        PacketDistributor.sendToServer(new RequestTogglePowerPacket("cow_vitality"));
        assertTrue(data(p).isPowerDisabled("cow_vitality"));
        assertEquals(20.0, p.getMaxHealth(), 1e-6);
        // A tick while disabled keeps max health at 20, so the passive is not re-applied.
        host.tick();
        assertEquals(20.0, p.getMaxHealth(), 1e-6);
        PacketDistributor.sendToServer(new RequestTogglePowerPacket("cow_vitality"));
        assertEquals(24.0, p.getMaxHealth(), 1e-6);

        // Toggling is expected to refuse each of these: the cow's other powers and an unknown key;
        // none ends up marked disabled.
        for (String key : List.of("cow_gore_charge", "cow_heavy_frame", "milk_antidote", "no_such_power")) {
            PacketDistributor.sendToServer(new RequestTogglePowerPacket(key));
            assertFalse(data(p).isPowerDisabled(key), key);
        }
    }
}
