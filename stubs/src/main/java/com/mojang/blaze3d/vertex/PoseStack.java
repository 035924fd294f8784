// Stand-in for Mojang's PoseStack: a stack of transform matrices (position and normal) that renderers push, change and pop.
package com.mojang.blaze3d.vertex;

import java.util.ArrayDeque;
import java.util.Deque;

import org.joml.Matrix3f;
import org.joml.Matrix4f;

public class PoseStack {

    /** Never empty: the bottom entry is the identity pose the stack starts with. */
    private final Deque<Pose> poses = new ArrayDeque<>();

    public PoseStack() {
        poses.addLast(new Pose(new Matrix4f(), new Matrix3f()));
    }

    /** Saves a copy of the current pose; changes until the matching popPose apply to the copy. */
    public void pushPose() {
        poses.addLast(new Pose(poses.getLast()));
    }

    /** Drops the current pose, going back to the one saved by the matching pushPose. */
    public void popPose() {
        if (poses.size() <= 1) {
            throw new IllegalStateException("popPose without a matching pushPose");
        }
        poses.removeLast();
    }

    /**
     * Scales the current pose. The normal matrix gets the inverse scale (its inverse transpose),
     * so normals stay perpendicular to scaled surfaces; a zero factor leaves it as it was.
     */
    public void scale(float x, float y, float z) {
        Pose pose = poses.getLast();
        pose.pose.scale(x, y, z);
        if (x != 0f && y != 0f && z != 0f) {
            pose.normal.scale(1f / x, 1f / y, 1f / z);
        }
    }

    /** The current pose. */
    public Pose last() {
        return poses.getLast();
    }

    /** One entry of the stack: the matrix applied to positions and the one applied to normals. */
    public static final class Pose {
        private final Matrix4f pose;
        private final Matrix3f normal;

        Pose(Matrix4f pose, Matrix3f normal) {
            this.pose = pose;
            this.normal = normal;
        }

        Pose(Pose other) {
            this(new Matrix4f(other.pose), new Matrix3f(other.normal));
        }

        public Matrix4f pose() {
            return pose;
        }

        public Matrix3f normal() {
            return normal;
        }
    }
}
