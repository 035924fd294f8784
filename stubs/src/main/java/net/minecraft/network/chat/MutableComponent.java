// Stand-in for Minecraft's MutableComponent: a component with style and appended siblings.
package net.minecraft.network.chat;

import java.util.ArrayList;
import java.util.List;
import java.util.function.UnaryOperator;
import net.minecraft.ChatFormatting;
import net.minecraft.locale.Language;

/**
 * Keeps a translation key or a literal, plus arguments, style and siblings.
 */
public class MutableComponent implements Component {
    private final String key;
    private final String literal;
    private final Object[] args;
    private final List<Component> siblings = new ArrayList<>();
    private Style style = Style.EMPTY;

    MutableComponent(String key, String literal, Object[] args) {
        this.key = key;
        this.literal = literal;
        this.args = args;
    }

    static MutableComponent copyOf(Component c) {
        MutableComponent m;
        if (c instanceof MutableComponent mc) {
            m = new MutableComponent(mc.key, mc.literal, mc.args);
        } else {
            m = new MutableComponent(null, c.contents(), new Object[0]);
        }
        m.style = c.getStyle();
        m.siblings.addAll(c.getSiblings());
        return m;
    }

    public String getKey() { return key; }

    @Override
    public String contents() {
        if (key == null) return literal;
        String pattern = Language.getInstance().getOrDefault(key);
        Object[] shown = new Object[args.length];
        for (int i = 0; i < args.length; i++) {
            shown[i] = args[i] instanceof Component c ? c.getString() : args[i];
        }
        try {
            return String.format(pattern, shown);
        } catch (java.util.IllegalFormatException e) {
            return pattern;
        }
    }

    @Override public Style getStyle() { return style; }

    @Override public List<Component> getSiblings() { return siblings; }

    public MutableComponent append(Component c) { siblings.add(c); return this; }

    public MutableComponent append(String s) { return append(Component.literal(s)); }

    public MutableComponent withStyle(Style s) { style = s.applyTo(style); return this; }

    public MutableComponent withStyle(UnaryOperator<Style> op) { style = op.apply(style); return this; }

    public MutableComponent withStyle(ChatFormatting... formats) {
        for (ChatFormatting f : formats) style = style.applyFormat(f);
        return this;
    }

    public MutableComponent withColor(int rgb) { style = style.withColor(TextColor.fromRgb(rgb)); return this; }

    @Override public String toString() { return getString(); }

    /**
     * Two parts are equal here when their rendered strings and root styles match, so a literal
     * "ab" equals "a" with "b" appended; Minecraft compares contents, style and siblings instead.
     */
    @Override public boolean equals(Object o) {
        return o instanceof MutableComponent m && getString().equals(m.getString()) && style.equals(m.style);
    }

    @Override public int hashCode() { return getString().hashCode(); }
}
