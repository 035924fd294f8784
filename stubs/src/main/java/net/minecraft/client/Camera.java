// Stand-in for Minecraft's Camera: where the view is and where it looks.
package net.minecraft.client;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.ClipContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;
import org.joml.Vector3f;

public class Camera {
    private Vec3 position = Vec3.ZERO;
    private float xRot;
    private float yRot;
    private Entity entity;
    private Level level;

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

    /** Puts the view at the entity's eyes, looking its way; a detached (third-person) view backs off up to 4 blocks. */
    public void setup(BlockGetter level, Entity entity, boolean detached, boolean thirdPersonReverse, float partialTick) {
        this.entity = entity;
        this.level = level instanceof Level l ? l : null;
        setRotation(entity.getYRot() + (thirdPersonReverse ? 180f : 0f), thirdPersonReverse ? -entity.getXRot() : entity.getXRot());
        setPosition(entity.getEyePosition(partialTick));
        if (detached) {
            Vec3 back = Vec3.directionFromRotation(xRot, yRot).scale(-getMaxZoom(4.0f));
            setPosition(position.add(back));
        }
    }

    /** How far the view can back off, up to distance, before a block is in the way. */
    private float getMaxZoom(float distance) {
        if (level == null) return distance;
        Vec3 to = position.add(Vec3.directionFromRotation(xRot, yRot).scale(-distance));
        HitResult hit = level.clip(new ClipContext(position, to, ClipContext.Block.VISUAL, ClipContext.Fluid.NONE, entity));
        return hit.getType() == HitResult.Type.MISS ? distance : (float) hit.getLocation().distanceTo(position);
    }
}
