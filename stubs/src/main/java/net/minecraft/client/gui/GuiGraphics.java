// Stand-in for Minecraft's GuiGraphics: draws the HUD and screens; here it records each text, fill, blit and tooltip
// (with its position and colour) in public lists for tests to read.
package net.minecraft.client.gui;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.List;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.FormattedCharSequence;

public class GuiGraphics {
    public record Text(String text, int x, int y, int color) {}

    public record Fill(int x1, int y1, int x2, int y2, int color) {}

    public record Blit(ResourceLocation texture, int x, int y, int u, int v, int width, int height) {}

    public record Tooltip(List<String> lines, int x, int y) {}

    /** A clip rectangle: x1, y1 inclusive, x2, y2 exclusive. */
    public record Scissor(int x1, int y1, int x2, int y2) {}

    private final int width;
    private final int height;
    private final Deque<Scissor> scissors = new ArrayDeque<>();
    public final List<Text> texts = new ArrayList<>();
    public final List<Fill> fills = new ArrayList<>();
    public final List<Blit> blits = new ArrayList<>();
    public final List<Tooltip> tooltips = new ArrayList<>();

    public GuiGraphics(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public int guiWidth() { return width; }

    public int guiHeight() { return height; }

    /** Draws text with its left edge at x; returns the x where the text ends. */
    public int drawString(Font font, Component text, int x, int y, int color) {
        return drawString(font, text.getString(), x, y, color);
    }

    public int drawString(Font font, FormattedCharSequence text, int x, int y, int color) {
        return drawString(font, text.text(), x, y, color);
    }

    public int drawString(Font font, String text, int x, int y, int color) {
        texts.add(new Text(text, x, y, color));
        return x + font.width(text);
    }

    /** Draws text centred on x. */
    public void drawCenteredString(Font font, Component text, int x, int y, int color) {
        drawString(font, text, x - font.width(text) / 2, y, color);
    }

    public void fill(int x1, int y1, int x2, int y2, int color) { fills.add(new Fill(x1, y1, x2, y2, color)); }

    public void blit(ResourceLocation texture, int x, int y, int u, int v, int width, int height) {
        blits.add(new Blit(texture, x, y, u, v, width, height));
    }

    public void renderTooltip(Font font, List<FormattedCharSequence> lines, int x, int y) {
        tooltips.add(new Tooltip(lines.stream().map(FormattedCharSequence::text).toList(), x, y));
    }

    public void enableScissor(int x1, int y1, int x2, int y2) { scissors.push(new Scissor(x1, y1, x2, y2)); }

    public void disableScissor() { scissors.pop(); }

    /** The clip in force, or null when none is. */
    public Scissor scissor() { return scissors.peek(); }
}
