/*
 * Checks what the client draws and decides from server data: the cooldown text on the HUD, timed
 * glow on highlighted mobs, movement checks tied to synced DNA, and the scale and hopping of a
 * transformed body. Each test joins through ClientSession and leave clears any open screen and the
 * hidden-GUI flag. Frames come from renderFrame, whose recorded texts and drawn entities the
 * assertions read.
 */
package com.tormevik.client;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.tormevik.TestHost;
import com.tormevik.network.HighlightEntitiesPacket;
import com.tormevik.network.NetworkHandler;
import com.tormevik.network.TransformSyncPacket;
import com.tormevik.power.util.CobwebImmunity;

import java.util.List;
import java.util.Map;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.client.renderer.entity.EntityRenderDispatcher;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.monster.Zombie;
import net.minecraft.world.level.Level;

import org.joml.Vector3f;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

class ClientEffectsTest {
    private ClientSession session;

    @AfterEach
    void leave() {
        session.leave();
    }

    /** The HUD layer as the mod registers it above the hotbar. */
    private static List<GuiGraphics.Text> hud() {
        // Renders one frame and returns the text draws it recorded.
        return TestHost.host().renderFrame(0, 0).texts;
    }

    @Test
    void hudShowsTheRemainingCooldownUntilItExpires() {
        session = ClientSession.join("coolingDown");
        // withDna ticks 4 times while syncing, so adding 4 leaves exactly 30 ticks, 1.5 seconds at
        // 20 ticks per second, when the HUD is first read.
        session.dna.setActivePowerCooldownUntil(session.player.level().getGameTime() + 4 + 30);
        session.withDna("tormevik:spider", 0);

        List<GuiGraphics.Text> shown = hud();
        assertEquals(1, shown.size());
        GuiGraphics.Text text = shown.get(0);
        assertEquals("Power ready in 1.5s", text.text());
        // The text is centred on x 160 and drawn 76 above 240, placing it on a 320 by 240 scaled
        // screen.
        assertEquals(160 - Minecraft.getInstance().font.width(text.text()) / 2, text.x());
        assertEquals(240 - 76, text.y());

        Minecraft.getInstance().options.hideGui = true;
        assertTrue(hud().isEmpty());
        Minecraft.getInstance().options.hideGui = false;

        // After 29 more ticks one tick, 0.05 seconds, remains and shows as 0.1s; the next tick
        // ends the cooldown and its text.
        TestHost.host().tick(29);
        assertEquals("Power ready in 0.1s", hud().get(0).text());
        TestHost.host().tick();
        assertTrue(hud().isEmpty());
    }

    @Test
    void highlightedMobGlowsForItsDurationOnly() {
        session = ClientSession.join("highlighter");
        Zombie seen = TestHost.host().spawn(EntityType.ZOMBIE, TestHost.host().overworld(), 3, 0, 0);
        Zombie other = TestHost.host().spawn(EntityType.ZOMBIE, TestHost.host().overworld(), 4, 0, 0);
        // The packet names only the first zombie and lasts 10 ticks.
        NetworkHandler.sendToPlayer(session.player, new HighlightEntitiesPacket(List.of(seen.getId()), 10));

        assertTrue(ClientGlow.isGlowing(seen));
        assertFalse(ClientGlow.isGlowing(other));
        // The glow holds through the 10th tick and is gone after the 11th.
        TestHost.host().tick(10);
        assertTrue(ClientGlow.isGlowing(seen));
        TestHost.host().tick();
        assertFalse(ClientGlow.isGlowing(seen));
    }

    @Test
    void movementChecksFollowTheSyncedDnaOfTheLocalPlayerOnly() {
        session = ClientSession.join("wallWalker").withDna("tormevik:spider", 0);
        LocalPlayer local = Minecraft.getInstance().player;
        assertTrue(ClientSpiderClimbCheck.canClimb(local));
        // These checks read the synced DNA for the local player only, so the session's server-side
        // player gets false.
        assertFalse(ClientSpiderClimbCheck.canClimb(session.player));
        // Cobweb immunity starts at tier 1.
        assertFalse(CobwebImmunity.isImmune(local));

        session.withDna("tormevik:spider", 1);
        assertTrue(CobwebImmunity.isImmune(local));
        assertFalse(ClientCobwebImmuneCheck.isImmune(session.player));
        assertFalse(ClientGlideCheck.canGlide(local));

        // An empty id clears the active DNA, which removes both abilities.
        session.withDna("", 0);
        assertFalse(ClientSpiderClimbCheck.canClimb(local));
        assertFalse(CobwebImmunity.isImmune(local));
    }

    @Test
    void transformedBodyIsDrawnAtTheFormsModelScale() {
        session = ClientSession.join("bigForm");
        LocalPlayer local = Minecraft.getInstance().player;
        EntityRenderDispatcher dispatcher = Minecraft.getInstance().getEntityRenderDispatcher();
        // The dragon is drawn down to the Wither's height, the Wither at 0.8, other forms as they are.
        Map<EntityType<?>, Float> scales = Map.of(EntityType.ZOMBIE, 1f, EntityType.ENDER_DRAGON, 3.5f / 8f,
                EntityType.WITHER, 0.8f);
        // Each form is sent as the local player's transform and one frame drawn; the first
        // rendered entity of that type must have the expected y scale and stand at the player's
        // position.
        scales.forEach((form, scale) -> {
            NetworkHandler.sendToPlayer(session.player, new TransformSyncPacket(local.getUUID(), form));
            TestHost.host().renderFrame(0, 0);
            EntityRenderDispatcher.Rendered drawn = dispatcher.rendered.stream()
                    .filter(r -> r.entity().getType() == form).findFirst().orElseThrow();
            assertEquals(scale, drawn.pose().getScale(new Vector3f()).y(), 1e-5, form.toString());
            assertEquals(local.position(), drawn.entity().position());
        });
        // A null form ends the transform, and the local player is drawn once more as a player.
        NetworkHandler.sendToPlayer(session.player, new TransformSyncPacket(local.getUUID(), null));
        TestHost.host().renderFrame(0, 0);
        assertEquals(List.of(EntityType.PLAYER), dispatcher.rendered.stream()
                .filter(r -> r.entity() == local).map(r -> r.entity().getType()).toList());
    }

    @Test
    void slimeFormHopsAndItsBodyFollowsEachNewClientPlayer() {
        session = ClientSession.join("slimeForm");
        Minecraft mc = Minecraft.getInstance();
        NetworkHandler.sendToPlayer(session.player, new TransformSyncPacket(session.player.getUUID(), EntityType.SLIME));
        // Only the first client player gets this high tick count; the new player after each
        // dimension change starts at zero, and the loop checks hopping still works.
        mc.player.tickCount = 500;
        for (int round = 0; round < 2; round++) {
            LocalPlayer local = mc.player;
            local.setOnGround(true);
            local.input.forwardImpulse = 1f;
            TestHost.host().clientTick();
            assertTrue(local.getDeltaMovement().y > 0, "hops in round " + round);
            TestHost.host().renderFrame(0, 0);
            // The drawn slime must belong to the client's current level, not one left from an
            // earlier player.
            assertSame(mc.level, mc.getEntityRenderDispatcher().rendered.stream()
                    .filter(r -> r.entity().getType() == EntityType.SLIME).findFirst().orElseThrow().entity().level());
            // A dimension change gives the client a new level and a new player, its tick count back at zero.
            TestHost.host().changeDimension(session.player, Level.NETHER);
            TestHost.host().connectClient(session.player);
        }
    }
}
