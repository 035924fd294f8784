/*
 * Opens the DNA screen with the Y key and checks the text it draws from the synced DNA and the mob
 * definition, plus its clicks for delivering items and toggling a power. Texts and fills come from
 * a fresh renderFrame, and clicks land one pixel inside a drawn element. definitionRequests counts
 * definition requests since a mark, to show the screen asks at most once.
 */
package com.tormevik.client;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.mojang.blaze3d.platform.InputConstants;
import com.tormevik.TestHost;
import com.tormevik.network.RequestMobDnaDefinitionPacket;

import java.util.List;
import java.util.Optional;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.neoforged.neoforge.network.registration.NetworkRegistry;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

class DnaScreenTest {
    private ClientSession session;

    @AfterEach
    void leave() {
        session.leave();
    }

    private static List<String> texts() {
        return TestHost.host().renderFrame(0, 0).texts.stream().map(GuiGraphics.Text::text).toList();
    }

    private static Optional<GuiGraphics.Text> text(String s) {
        return TestHost.host().renderFrame(0, 0).texts.stream().filter(t -> t.text().equals(s)).findFirst();
    }

    /**
     * Counts RequestMobDnaDefinitionPacket sends in the shared log from index from onward.
     */
    private static long definitionRequests(int from) {
        return NetworkRegistry.SENT.subList(from, NetworkRegistry.SENT.size()).stream()
                .filter(s -> s.payload() instanceof RequestMobDnaDefinitionPacket).count();
    }

    private static void openWithKey() {
        TestHost.host().pressKey(InputConstants.KEY_Y);
        TestHost.host().clientTick();
    }

    @Test
    void showsTheSyncedDnaAndFollowsItsChanges() {
        session = ClientSession.join("dnaReader");
        // Progress is set before the sync, so the screen shows 5 of 16 string.
        session.dna.setProgress("tormevik:spider", "easy_collect_string", 5);
        session.withDna("tormevik:spider", 0);
        int mark = NetworkRegistry.SENT.size();
        openWithKey();

        // Opening the screen fetched the spider definition into the client cache.
        assertNotNull(ClientMobDnaCache.get("tormevik:spider"));
        List<String> shown = texts();
        assertTrue(shown.containsAll(List.of("DNA", "Spider DNA - Tier 0", "Common", "Abilities", "Wall Climbing",
                "Curse: Dazzled by Sun", "Missions", "Deliver All", "[5/16] Deliver 16 String", "[0/4] Deliver 4 Spider Eye")),
                shown.toString());
        // Tier 1 abilities and medium missions stay hidden at tier 0.
        assertFalse(shown.contains("Active: Web Spit"));
        assertFalse(shown.stream().anyMatch(s -> s.contains("Kill")));

        // Deliver All hands the held items to the server, which completes both easy missions and
        // raises the tier; the screen rebuilds from the new sync without asking for the definition again.
        session.player.getInventory().add(new ItemStack(Items.STRING, 16));
        session.player.getInventory().add(new ItemStack(Items.SPIDER_EYE, 4));
        GuiGraphics.Text deliver = text("Deliver All").orElseThrow();
        assertTrue(Minecraft.getInstance().screen.mouseClicked(deliver.x() + 1, deliver.y() + 1, 0));
        // The click reaches the server at once and raises the tier to 1; the 4 ticks then carry
        // the new data to the client.
        assertEquals(1, session.dna.getTier("tormevik:spider"));
        TestHost.host().tick(4);

        shown = texts();
        assertTrue(shown.containsAll(List.of("Spider DNA - Tier 1", "Active: Web Spit", "\u2713 Deliver 16 String",
                "[0/8] Kill 8 Spider")), shown.toString());
        assertFalse(shown.contains("Deliver All"));
        // With both easy missions done the button is gone, and a click at its old spot is not
        // handled.
        assertFalse(Minecraft.getInstance().screen.mouseClicked(deliver.x() + 1, deliver.y() + 1, 0));
        // One request in all: the rebuild after the tier change reused the cached definition.
        assertEquals(1, definitionRequests(mark));
    }

    @Test
    void saysSoWithoutActiveDnaOrDefinition() {
        session = ClientSession.join("dnaLess").withDna("", 0);
        int mark = NetworkRegistry.SENT.size();
        openWithKey();
        assertTrue(texts().contains("No active DNA. Inject a DNA to begin."));
        // Without an active DNA the screen shows a prompt and asks for no definition.
        assertEquals(0, definitionRequests(mark));

        Minecraft.getInstance().setScreen(null);
        // An id with no definition gives a title and a not-loaded notice, one request, and no
        // ability list.
        session.withDna("tormevik:unknown", 1);
        openWithKey();
        List<String> shown = texts();
        assertTrue(shown.containsAll(List.of("Unknown DNA - Tier 1", "DNA definition not loaded.")), shown.toString());
        assertFalse(shown.contains("Abilities"));
        assertEquals(1, definitionRequests(mark));
    }

    @Test
    void passiveSquareTogglesThePowerOffAndOn() {
        session = ClientSession.join("toggler").withDna("tormevik:spider", 0);
        openWithKey();
        for (boolean disabled : new boolean[]{true, false}) {
            // Each round finds the square by the colour it has before the click: the first colour
            // while the power is on, the second once it is off.
            int color = disabled ? 0xFF3FAE64 : 0xFFB33A3A;
            GuiGraphics.Fill square = TestHost.host().renderFrame(0, 0).fills.stream()
                    .filter(f -> f.color() == color).findFirst().orElseThrow();
            Minecraft.getInstance().screen.mouseClicked(square.x1() + 1, square.y1() + 1, 0);
            assertEquals(disabled, session.dna.isPowerDisabled("wall_climbing"));
            // Ticking lets the new state sync so the next frame draws the square in its new
            // colour.
            TestHost.host().tick(4);
        }
    }
}
