/*
 * Places and opens an extraction station as a connected client player, then checks that the
 * station screen labels each side with its mode and that clicking a label cycles that side on the
 * server.
 */
package com.tormevik.client;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.tormevik.TestHost;
import com.tormevik.block.entity.ExtractionStationBlockEntity;
import com.tormevik.block.menu.ExtractionStationMenu;
import com.tormevik.client.screen.ExtractionStationScreen;
import com.tormevik.registry.ModItems;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.item.ItemStack;

import org.junit.jupiter.api.Test;

import standin.GameHost;

class ExtractionStationScreenTest {

    private static GuiGraphics.Text text(String s) {
        // Renders a frame and returns the text exactly equal to s, failing the test if it is
        // absent.
        return TestHost.host().renderFrame(0, 0).texts.stream().filter(t -> t.text().equals(s)).findFirst().orElseThrow();
    }

    @Test
    void openedScreenShowsEachSideAndAClickCyclesItsMode() {
        GameHost host = TestHost.host();
        ServerPlayer player = host.login("stationScreen");
        host.connectClient(player);
        BlockPos pos = new BlockPos(-200, 64, 40);
        player.setItemInHand(InteractionHand.MAIN_HAND, new ItemStack(ModItems.EXTRACTION_STATION_ITEM.get()));
        host.useOn(player, InteractionHand.MAIN_HAND, pos, Direction.UP);
        host.useBlock(player, pos);

        assertTrue(Minecraft.getInstance().screen instanceof ExtractionStationScreen);
        text("Top: Input");
        GuiGraphics.Text bottom = text("Bottom: Output");
        // Clicking just inside the bottom label moves side 0 from output to both on the server,
        // and the next frame shows the new label.
        Minecraft.getInstance().screen.mouseClicked(bottom.x() + 1, bottom.y() + 1, 0);

        assertEquals(ExtractionStationBlockEntity.MODE_BOTH, ((ExtractionStationMenu) player.containerMenu).getSideMode(0));
        text("Bottom: Both");
        // Closing the screen keeps it from carrying into the next test.
        Minecraft.getInstance().setScreen(null);
    }
}
