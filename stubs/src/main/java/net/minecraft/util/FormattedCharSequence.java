// Stand-in for Minecraft's FormattedCharSequence: one styled line ready to draw.
package net.minecraft.util;

import net.minecraft.network.chat.Style;

public record FormattedCharSequence(String text, Style style) {
    public static FormattedCharSequence of(String text, Style style) { return new FormattedCharSequence(text, style); }
}
