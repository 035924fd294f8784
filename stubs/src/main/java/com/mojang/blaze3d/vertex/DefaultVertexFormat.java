// Stand-in for Mojang's DefaultVertexFormat: the vertex formats render types are built with.
package com.mojang.blaze3d.vertex;

import java.util.List;

public final class DefaultVertexFormat {

    /** Lines: a position, a colour and a normal (the line's direction) per vertex. */
    public static final VertexFormat POSITION_COLOR_NORMAL = new VertexFormat(List.of("Position", "Color", "Normal"));

    private DefaultVertexFormat() {
    }
}
