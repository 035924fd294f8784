// Stand-in for Minecraft's Camera: where the view is and where it looks.
package net.minecraft.client;

import net.minecraft.world.phys.Vec3;
import org.joml.Vector3f;

public class Camera {
    private Vec3 position = Vec3.ZERO;
    private float xRot;
    private float yRot;

    public Vec3 getPosition() { return position; }

    public void setPosition(Vec3 position) { this.position = position; }

    public void setRotation(float yRot, float xRot) {
        this.yRot = yRot;
        this.xRot = xRot;
    }

    public float getXRot() { return xRot; }

    public float getYRot() { return yRot; }

    public Vector3f getLookVector() {
        Vec3 v = Vec3.directionFromRotation(xRot, yRot);
        return new Vector3f((float) v.x, (float) v.y, (float) v.z);
    }
}
