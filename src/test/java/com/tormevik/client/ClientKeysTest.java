package com.tormevik.client;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.mojang.blaze3d.platform.InputConstants;
import com.tormevik.TestHost;
import com.tormevik.client.screen.DnaScreen;
import com.tormevik.network.ActivatePowerPacket;
import com.tormevik.network.RequestTransformTogglePacket;
import com.tormevik.transform.TransformState;

import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.renderer.entity.EntityRenderDispatcher;
import net.minecraft.network.chat.Component;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.neoforged.neoforge.network.registration.NetworkRegistry;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

import standin.GameHost;

class ClientKeysTest {
    private ClientSession session;

    @AfterEach
    void leave() {
        session.leave();
    }

    /**
     * Returns, in send order, the payloads from index from onward of the shared log that went to
     * the server.
     */
    private static List<CustomPacketPayload> sentToServerAfter(int from) {
        List<NetworkRegistry.Sent> sent = NetworkRegistry.SENT;
        return sent.subList(from, sent.size()).stream().filter(NetworkRegistry.Sent::toServer)
                .map(NetworkRegistry.Sent::payload).toList();
    }

    /**
     * Draws a frame and lists the types of all entities rendered in it.
     */
    private static List<EntityType<?>> renderedTypes() {
        TestHost.host().renderFrame(0, 0);
        return Minecraft.getInstance().getEntityRenderDispatcher().rendered.stream()
                .map(EntityRenderDispatcher.Rendered::entity).<EntityType<?>>map(Entity::getType).toList();
    }

    @Test
    void eachKeyClickIsHandledOnceOnTheNextClientTick() {
        GameHost host = TestHost.host();
        session = ClientSession.join("keyPresser").withDna("tormevik:spider", 0);
        int mark = NetworkRegistry.SENT.size();

        host.pressKey(InputConstants.KEY_G);
        host.pressKey(InputConstants.KEY_G);
        host.pressKey(InputConstants.KEY_H);
        // Three clicks before one tick give three packets in press order; the second tick sends
        // nothing, so no click is handled twice.
        host.clientTick();
        host.clientTick();

        List<CustomPacketPayload> sent = sentToServerAfter(mark);
        assertEquals(3, sent.size());
        assertEquals(2, sent.stream().filter(p -> p instanceof ActivatePowerPacket).count());
        assertInstanceOf(RequestTransformTogglePacket.class, sent.get(2));
        // Tier 0 cannot transform: the server says so and the client keeps the player's own body.
        assertTrue(session.player.chatMessages.get(session.player.chatMessages.size() - 1).getString().contains("tier 3"));
        assertNull(TransformState.get(session.player.getUUID()));

        host.pressKey(InputConstants.KEY_Y);
        host.clientTick();
        assertInstanceOf(DnaScreen.class, Minecraft.getInstance().screen);
    }

    @Test
    void dnaKeyLeavesAnotherOpenScreen() {
        GameHost host = TestHost.host();
        session = ClientSession.join("screenKeeper").withDna("tormevik:spider", 0);
        Screen other = new Screen(Component.literal("other")) {};
        Minecraft.getInstance().setScreen(other);

        host.pressKey(InputConstants.KEY_Y);
        host.clientTick();
        // A Y click while another screen is open leaves that screen in place.
        assertSame(other, Minecraft.getInstance().screen);

        // Two clicks in one tick open one screen, which the second click does not replace.
        Minecraft.getInstance().setScreen(null);
        host.pressKey(InputConstants.KEY_Y);
        host.pressKey(InputConstants.KEY_Y);
        host.clientTick();
        Screen opened = Minecraft.getInstance().screen;
        assertInstanceOf(DnaScreen.class, opened);
        // A later click with the DNA screen open keeps the same instance.
        host.pressKey(InputConstants.KEY_Y);
        host.clientTick();
        assertSame(opened, Minecraft.getInstance().screen);
    }

    @Test
    void transformKeyAtTierThreeSwapsThePlayersBodyAndBack() {
        GameHost host = TestHost.host();
        session = ClientSession.join("shapeShifter").withDna("tormevik:spider", 3);
        assertTrue(renderedTypes().contains(EntityType.PLAYER));

        host.pressKey(InputConstants.KEY_H);
        // At tier 3 the toggle succeeds: the client records the spider form, sizes the local
        // player's box to spider height and draws a spider in place of the player.
        host.clientTick();
        assertEquals(EntityType.SPIDER, TransformState.get(session.player.getUUID()));
        assertEquals(EntityType.SPIDER.getDimensions().height(), Minecraft.getInstance().player.getBbHeight(), 1e-6);
        List<EntityType<?>> drawn = renderedTypes();
        assertTrue(drawn.contains(EntityType.SPIDER));
        assertTrue(!drawn.contains(EntityType.PLAYER));

        host.pressKey(InputConstants.KEY_H);
        // A second toggle clears the state and the player body returns.
        host.clientTick();
        assertNull(TransformState.get(session.player.getUUID()));
        drawn = renderedTypes();
        assertTrue(drawn.contains(EntityType.PLAYER));
        assertTrue(!drawn.contains(EntityType.SPIDER));
    }
}
