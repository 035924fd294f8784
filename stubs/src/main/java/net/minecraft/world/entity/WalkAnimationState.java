// Stand-in for Minecraft's WalkAnimationState: the limb-swing speed and position a model's walk cycle is drawn from.
package net.minecraft.world.entity;

public class WalkAnimationState {
    private float speed;
    private float position;

    /** Eases the speed toward targetSpeed by factor and advances the cycle by the new speed. */
    public void update(float targetSpeed, float factor) {
        speed += (targetSpeed - speed) * factor;
        position += speed;
    }
}
