// Stand-in for Minecraft's Style: colour and formatting of a component.
package net.minecraft.network.chat;

import java.util.Objects;
import net.minecraft.ChatFormatting;

public final class Style {
    public static final Style EMPTY = new Style(null, false, false);
    private final TextColor color;
    private final boolean bold;
    private final boolean italic;

    private Style(TextColor color, boolean bold, boolean italic) {
        this.color = color;
        this.bold = bold;
        this.italic = italic;
    }

    public TextColor getColor() { return color; }

    public Style withColor(TextColor c) { return new Style(c, bold, italic); }
    public Style withColor(ChatFormatting f) { return f.isColor() ? withColor(TextColor.fromRgb(f.getColor())) : this; }
    public Style withColor(int rgb) { return withColor(TextColor.fromRgb(rgb)); }
    public Style withBold(Boolean b) { return new Style(color, b != null && b, italic); }
    public Style withItalic(Boolean i) { return new Style(color, bold, i != null && i); }

    public Style applyFormat(ChatFormatting f) {
        if (f.isColor()) return withColor(f);
        if (f == ChatFormatting.BOLD) return withBold(true);
        if (f == ChatFormatting.ITALIC) return withItalic(true);
        if (f == ChatFormatting.RESET) return EMPTY;
        return this;
    }

    /** This style laid over another: what this one sets wins. */
    public Style applyTo(Style other) {
        // Here a false cannot clear the other style's bold or italic, while in Minecraft any value
        // this style sets wins.
        return new Style(color != null ? color : other.color, bold || other.bold, italic || other.italic);
    }

    @Override public boolean equals(Object o) {
        return o instanceof Style s && Objects.equals(s.color, color) && s.bold == bold && s.italic == italic;
    }
    @Override public int hashCode() { return Objects.hash(color, bold, italic); }
}
