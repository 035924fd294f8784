package com.tormevik.client;

import java.util.Optional;

import net.minecraft.client.Camera;
import net.minecraft.world.phys.Vec3;

import org.joml.Vector3f;

import team.lodestar.lodestone.systems.easing.Easing;
import team.lodestar.lodestone.systems.screenshake.ScreenshakeInstance;

/**
 * A screenshake that decays over its lifetime and fades with distance from a
 * world position. The result is the average of the distance-scaled strength
 * and the strength scaled by how directly the camera faces the source.
 */
public class PositionedScreenshake extends ScreenshakeInstance {

    private final Vec3 position;
    private final float falloffDistance;
    private final float maxDistance;

    public PositionedScreenshake(int duration, Vec3 position, float falloffDistance,
                                 float maxDistance, float startStrength, float endStrength) {
        super(duration, startStrength, endStrength, endStrength, Easing.LINEAR, Easing.LINEAR,
                1.0f, Optional.empty());
        this.position = position;
        this.falloffDistance = falloffDistance;
        this.maxDistance = maxDistance;
    }

    public float getStrength(Camera camera) {
        float baseStrength = super.getStrength();
        Vec3 cameraPos = camera.getPosition();
        float distance = (float) this.position.distanceTo(cameraPos);
        // Beyond maxDistance there is no shake at all.
        if (distance > this.maxDistance) return 0f;

        float falloff = 1f;
        if (distance > this.falloffDistance) {
            // Linear falloff between the two distances. With 24 and 48, a camera 36 away gets 0.5.
            // This relies on maxDistance not being below falloffDistance.
            falloff = 1f - (distance - this.falloffDistance) / (this.maxDistance - this.falloffDistance);
        }

        Vector3f look = camera.getLookVector();
        Vec3 toSource = this.position.subtract(cameraPos).normalize();
        // A cosine of the facing angle, clamped so that looking away adds nothing.
        float facing = Math.max(0f, look.dot(new Vector3f(
                (float) toSource.x, (float) toSource.y, (float) toSource.z)));

        // Near the source and looking straight at it, this gives the full base strength. Looking
        // away at 36 of 48 with a base of 0.5 gives 0.125.
        return (baseStrength * falloff + baseStrength * facing) * 0.5f;
    }
}
