// Stand-in for Mojang's VertexConsumer: takes the vertices of what is drawn, one vertex then its colour and normal.
package com.mojang.blaze3d.vertex;

import org.joml.Matrix3f;
import org.joml.Matrix4f;
import org.joml.Vector3f;
import org.joml.Vector4f;

/**
 * addVertex starts a vertex; setColor and setNormal set those of the vertex last started. The
 * overloads taking a pose transform the position (or normal) by it first.
 */
public interface VertexConsumer {

    VertexConsumer addVertex(float x, float y, float z);

    /** Colour channels 0..255. */
    VertexConsumer setColor(int red, int green, int blue, int alpha);

    VertexConsumer setNormal(float x, float y, float z);

    default VertexConsumer addVertex(Matrix4f pose, float x, float y, float z) {
        Vector4f p = pose.transform(new Vector4f(x, y, z, 1f));
        return addVertex(p.x(), p.y(), p.z());
    }

    default VertexConsumer addVertex(PoseStack.Pose pose, float x, float y, float z) {
        return addVertex(pose.pose(), x, y, z);
    }

    /** Colour channels 0..1. */
    default VertexConsumer setColor(float red, float green, float blue, float alpha) {
        return setColor(channel(red), channel(green), channel(blue), channel(alpha));
    }

    /** The normal is transformed by the pose's normal matrix and made unit length. */
    default VertexConsumer setNormal(PoseStack.Pose pose, float x, float y, float z) {
        Matrix3f normal = pose.normal();
        Vector3f n = normal.transform(new Vector3f(x, y, z));
        if (n.lengthSquared() > 0f) n.normalize();
        return setNormal(n.x(), n.y(), n.z());
    }

    private static int channel(float value) {
        return Math.round(Math.max(0f, Math.min(1f, value)) * 255f);
    }
}
