// Stand-in for Minecraft's Font: measures text (6 px a glyph, 4 px a space, 9 px a line) and wraps it to a width.
package net.minecraft.client.gui;

import java.util.ArrayList;
import java.util.List;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.FormattedText;
import net.minecraft.network.chat.Style;
import net.minecraft.util.FormattedCharSequence;

public class Font {
    public final int lineHeight = 9;

    public int width(String text) {
        int w = 0;
        for (int i = 0; i < text.length(); i++) w += text.charAt(i) == ' ' ? 4 : 6;
        return w;
    }

    public int width(FormattedText text) { return width(text.getString()); }

    /** Breaks the text into lines no wider than maxWidth, at spaces where it can. */
    public List<FormattedCharSequence> split(FormattedText text, int maxWidth) {
        Style style = text instanceof Component c ? c.getStyle() : Style.EMPTY;
        List<FormattedCharSequence> lines = new ArrayList<>();
        StringBuilder line = new StringBuilder();
        for (String word : text.getString().split(" ", -1)) {
            String joined = line.length() == 0 ? word : line + " " + word;
            if (width(joined) <= maxWidth) {
                line.setLength(0);
                line.append(joined);
                continue;
            }
            if (line.length() > 0) lines.add(FormattedCharSequence.of(line.toString(), style));
            line.setLength(0);
            for (char ch : word.toCharArray()) {
                if (line.length() > 0 && width(line.toString() + ch) > maxWidth) {
                    lines.add(FormattedCharSequence.of(line.toString(), style));
                    line.setLength(0);
                }
                line.append(ch);
            }
        }
        if (line.length() > 0 || lines.isEmpty()) lines.add(FormattedCharSequence.of(line.toString(), style));
        return lines;
    }
}
