// Stand-in for Mojang's VertexFormat: the list of what each vertex carries (position, colour, normal...), and the primitive modes.
package com.mojang.blaze3d.vertex;

import java.util.List;

public class VertexFormat {
    private final List<String> elements;

    public VertexFormat(List<String> elements) {
        this.elements = List.copyOf(elements);
    }

    @Override
    public String toString() {
        return "VertexFormat" + elements;
    }

    /** How vertices group into primitives. */
    public enum Mode {
        /** Every two vertices make one line. */
        LINES
    }
}
