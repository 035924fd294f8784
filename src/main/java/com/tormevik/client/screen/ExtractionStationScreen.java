/*
 * Draws the station's menu from filled rectangles: a bordered panel, a dark square under every
 * slot, a progress bar between the station slots, and six side buttons colored by mode. Progress
 * and side modes come from the menu's synced data values. A click inside a side button sends that
 * side's index as a menu button click to the server, and every other click goes to the normal slot
 * handling.
 */
package com.tormevik.client.screen;

import com.tormevik.block.entity.ExtractionStationBlockEntity;
import com.tormevik.block.menu.ExtractionStationMenu;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.inventory.Slot;

/**
 * Screen of the extraction station: the two station slots with the progress between them, and a
 * column of six side buttons, each showing that side's mode. Clicking a side sends its menu
 * button, which moves the side to its next mode on the server.
 */
public class ExtractionStationScreen extends AbstractContainerScreen<ExtractionStationMenu> {

    /** Width of the vanilla-sized slot area; the side buttons sit in a column to its right. */
    private static final int SLOT_AREA_W = 176;
    /**
     * The buttons start 4 pixels right of the slot area, at x 180, and the constructor widens the
     * image to 180 + 74 + 4 = 258.
     */
    private static final int SIDE_X = SLOT_AREA_W + 4;
    private static final int SIDE_Y = 8;
    private static final int SIDE_W = 74;
    private static final int SIDE_H = 12;
    private static final int SIDE_GAP = 2;

    private static final int PROGRESS_X = 80;
    private static final int PROGRESS_Y = 39;
    private static final int PROGRESS_W = 24;
    private static final int PROGRESS_H = 8;

    // Palette, ARGB, shared with the DNA screen.
    private static final int ACCENT     = 0xFF48BEC6;
    private static final int PANEL_FILL = 0xFF2E3840;
    private static final int SLOT_FILL  = 0xFF1B2226;
    private static final int[] MODE_COLORS = {
            0xFF555E66, // off
            0xFF3A6EB3, // input
            0xFFB3793A, // output
            0xFF3FAE64, // both
    };
    private static final String[] SIDE_NAMES = {"bottom", "top", "front", "back", "left", "right"};
    private static final String[] MODE_NAMES = {"off", "input", "output", "both"};

    public ExtractionStationScreen(ExtractionStationMenu menu, Inventory playerInventory, Component title) {
        super(menu, playerInventory, title);
        this.imageWidth = SIDE_X + SIDE_W + 4;
    }

    @Override
    protected void renderBg(GuiGraphics guiGraphics, float partialTick, int mouseX, int mouseY) {
        // The first fill is one pixel larger on every side, so the panel drawn over it leaves a
        // one-pixel accent border.
        guiGraphics.fill(leftPos - 1, topPos - 1, leftPos + imageWidth + 1, topPos + imageHeight + 1, ACCENT);
        guiGraphics.fill(leftPos, topPos, leftPos + imageWidth, topPos + imageHeight, PANEL_FILL);
        for (Slot slot : menu.slots) {
            // A slot is 16 pixels; the square runs from one pixel before it to one after, 18
            // pixels across.
            guiGraphics.fill(leftPos + slot.x - 1, topPos + slot.y - 1, leftPos + slot.x + 17, topPos + slot.y + 17, SLOT_FILL);
        }

        int x = leftPos + PROGRESS_X;
        int y = topPos + PROGRESS_Y;
        guiGraphics.fill(x, y, x + PROGRESS_W, y + PROGRESS_H, SLOT_FILL);
        int max = menu.getMaxProgress();
        // Progress is scaled to the bar width and capped at it, and a max of 0 or less draws
        // nothing instead of dividing by zero: progress 50 of max 200 gives 50 * 24 / 200 = 6
        // pixels.
        int done = max <= 0 ? 0 : Math.min(PROGRESS_W, menu.getProgress() * PROGRESS_W / max);
        if (done > 0) {
            guiGraphics.fill(x, y, x + done, y + PROGRESS_H, ACCENT);
        }

        for (int side = 0; side < ExtractionStationBlockEntity.SIDE_COUNT; side++) {
            // floorMod keeps the index in 0..3 for any synced value, so the color and name lookups
            // stay in range: 5 maps to 1 (input), -1 to 3 (both).
            int mode = Math.floorMod(menu.getSideMode(side), MODE_NAMES.length);
            int bx = leftPos + SIDE_X;
            int by = topPos + sideY(side);
            guiGraphics.fill(bx, by, bx + SIDE_W, by + SIDE_H, MODE_COLORS[mode]);
            guiGraphics.drawString(font, Component.translatable("screen.tormevik.station.side",
                    Component.translatable("screen.tormevik.station.side." + SIDE_NAMES[side]),
                    Component.translatable("screen.tormevik.station.mode." + MODE_NAMES[mode])),
                    bx + 2, by + 2, 0xFFFFFF);
        }
    }

    @Override
    public boolean mouseClicked(double mouseX, double mouseY, int button) {
        double bx = mouseX - leftPos - SIDE_X;
        for (int side = 0; side < ExtractionStationBlockEntity.SIDE_COUNT; side++) {
            // Side 2's button, for example, covers y from 8 + 2 * 14 = 36 up to 47 below topPos.
            double by = mouseY - topPos - sideY(side);
            if (bx >= 0 && bx < SIDE_W && by >= 0 && by < SIDE_H) {
                // Sends the side index to the server, where the menu's clickMenuButton advances
                // that side; returning true keeps the click from reaching the slots.
                minecraft.gameMode.handleInventoryButtonClick(menu.containerId, side);
                return true;
            }
        }
        return super.mouseClicked(mouseX, mouseY, button);
    }

    private static int sideY(int side) {
        return SIDE_Y + side * (SIDE_H + SIDE_GAP);
    }
}
