// Stand-in for Minecraft's Component: chat text, literal or translated through the loaded lang files.
package net.minecraft.network.chat;

import java.util.List;

/**
 * Joins a part's own text with its siblings' text; here the visual-order text takes only the root
 * style, while Minecraft keeps each sibling's style.
 */
public interface Component extends FormattedText {
    /** This part's own text, without its siblings. */
    String contents();

    Style getStyle();

    List<Component> getSiblings();

    @Override
    default String getString() {
        StringBuilder sb = new StringBuilder(contents());
        for (Component c : getSiblings()) sb.append(c.getString());
        return sb.toString();
    }

    default MutableComponent copy() { return MutableComponent.copyOf(this); }

    default net.minecraft.util.FormattedCharSequence getVisualOrderText() {
        return net.minecraft.util.FormattedCharSequence.of(getString(), getStyle());
    }

    static MutableComponent literal(String text) { return new MutableComponent(null, text, new Object[0]); }

    static MutableComponent translatable(String key) { return new MutableComponent(key, null, new Object[0]); }

    static MutableComponent translatable(String key, Object... args) { return new MutableComponent(key, null, args); }

    static MutableComponent empty() { return literal(""); }
}
