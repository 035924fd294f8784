/*
 * Draws the remaining active-power cooldown as centered orange text above the hotbar. The single
 * INSTANCE layer compares, on each frame, the cooldown end tick from ClientDnaData with the
 * level's game time.
 */
package com.tormevik.client.gui;

import com.tormevik.client.ClientDnaData;
import com.mojang.blaze3d.systems.RenderSystem;

import net.minecraft.client.DeltaTracker;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.LayeredDraw;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.network.chat.Component;

/**
 * Shows the active-power cooldown above the hotbar, drawn as a
 * {@link LayeredDraw.Layer}.
 */
public final class CooldownOverlay implements LayeredDraw.Layer {

    private CooldownOverlay() {}

    public static final LayeredDraw.Layer INSTANCE = new CooldownOverlay();

    @Override
    public void render(GuiGraphics guiGraphics, DeltaTracker deltaTracker) {
        int screenWidth = guiGraphics.guiWidth();
        int screenHeight = guiGraphics.guiHeight();
        Minecraft mc = Minecraft.getInstance();
        ClientLevel level = mc.level;
        if (level == null || mc.player == null || mc.options.hideGui) return;

        // Example: an end tick of 1050 at game time 1000 leaves 50 ticks, shown as "2.5" seconds.
        long remainingTicks = ClientDnaData.getActivePowerCooldownUntil() - level.getGameTime();
        if (remainingTicks <= 0) return;

        float seconds = remainingTicks / 20.0f;
        Component text = Component.translatable("hud.tormevik.cooldown", String.format("%.1f", seconds));
        // Centers the text by subtracting half its width from mid-screen.
        int x = screenWidth / 2 - mc.font.width(text) / 2;
        int y = screenHeight - 76;

        // Blending is switched off again after drawing so later layers do not inherit it.
        RenderSystem.enableBlend();
        guiGraphics.drawString(mc.font, text, x, y, 0xFFAA00);
        RenderSystem.disableBlend();
    }
}
