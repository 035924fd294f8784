// Stand-in-only class (not part of Mojang's code): one vertex as RecordingVertexConsumer received it.
package com.mojang.blaze3d.standin;

/** Colour channels are 0..255; a vertex given no colour is white, one given no normal has (0, 0, 0). */
public final class RecordedVertex {

    public final float x;
    public final float y;
    public final float z;
    public int red = 255;
    public int green = 255;
    public int blue = 255;
    public int alpha = 255;
    public float normalX;
    public float normalY;
    public float normalZ;

    public RecordedVertex(float x, float y, float z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }

    @Override
    public String toString() {
        return "(" + x + ", " + y + ", " + z + ") rgba(" + red + ", " + green + ", " + blue + ", " + alpha
                + ") n(" + normalX + ", " + normalY + ", " + normalZ + ")";
    }
}
