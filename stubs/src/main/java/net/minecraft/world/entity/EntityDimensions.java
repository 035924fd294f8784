// Stand-in for Minecraft's EntityDimensions: an entity's box width, height and eye height.
package net.minecraft.world.entity;

import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

/**
 * Unlike the game's record, this one has no attachment points, so scaling carries only width,
 * height and eye height.
 */
public record EntityDimensions(float width, float height, float eyeHeight, boolean fixed) {
    public static EntityDimensions scalable(float width, float height) { return new EntityDimensions(width, height, height * 0.85f, false); }

    public static EntityDimensions fixed(float width, float height) { return new EntityDimensions(width, height, height * 0.85f, true); }

    public EntityDimensions scale(float f) { return scale(f, f); }

    public EntityDimensions scale(float fw, float fh) {
        return fixed || (fw == 1f && fh == 1f) ? this : new EntityDimensions(width * fw, height * fh, eyeHeight * fh, false);
    }

    public EntityDimensions withEyeHeight(float eye) { return new EntityDimensions(width, height, eye, fixed); }

    public AABB makeBoundingBox(Vec3 pos) { return makeBoundingBox(pos.x, pos.y, pos.z); }

    public AABB makeBoundingBox(double x, double y, double z) {
        float w = width / 2f;
        return new AABB(x - w, y, z - w, x + w, y + height, z + w);
    }
}
