// Stand-in-only class (not part of Mojang's code): a VertexConsumer that keeps every vertex it gets, for tests to read.
package com.mojang.blaze3d.standin;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import com.mojang.blaze3d.vertex.VertexConsumer;

/** setColor and setNormal before any addVertex have no vertex to apply to and are ignored. */
public class RecordingVertexConsumer implements VertexConsumer {

    private final List<RecordedVertex> vertices = new ArrayList<>();

    @Override
    public VertexConsumer addVertex(float x, float y, float z) {
        vertices.add(new RecordedVertex(x, y, z));
        return this;
    }

    @Override
    public VertexConsumer setColor(int red, int green, int blue, int alpha) {
        RecordedVertex v = current();
        if (v != null) {
            v.red = red;
            v.green = green;
            v.blue = blue;
            v.alpha = alpha;
        }
        return this;
    }

    @Override
    public VertexConsumer setNormal(float x, float y, float z) {
        RecordedVertex v = current();
        if (v != null) {
            v.normalX = x;
            v.normalY = y;
            v.normalZ = z;
        }
        return this;
    }

    /** Every vertex so far, in order. */
    public List<RecordedVertex> getVertices() {
        return Collections.unmodifiableList(vertices);
    }

    public void clear() {
        vertices.clear();
    }

    private RecordedVertex current() {
        return vertices.isEmpty() ? null : vertices.get(vertices.size() - 1);
    }
}
