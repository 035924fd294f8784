// Stand-in for Lodestone's ScreenshakeInstance: a camera shake whose strength follows a three-point curve over its duration.
package team.lodestar.lodestone.systems.screenshake;

import java.util.Optional;

import net.minecraft.world.phys.Vec3;

import team.lodestar.lodestone.systems.easing.Easing;

/**
 * Strength goes from startStrength to middleStrength over the first half of the duration (eased by
 * firstHalfEasing), then to endStrength over the second half (eased by secondHalfEasing), and is
 * multiplied by multiplier. Age counts ticks since the shake was added; ScreenshakeHandler.tick()
 * advances it.
 */
public class ScreenshakeInstance {
    private final int duration;
    private final float startStrength;
    private final float middleStrength;
    private final float endStrength;
    private final Easing firstHalfEasing;
    private final Easing secondHalfEasing;
    private final float multiplier;
    private final Optional<Vec3> direction;
    private int age;

    /** direction: the axis the view is shaken along; empty shakes it every way. */
    public ScreenshakeInstance(int duration, float startStrength, float middleStrength, float endStrength,
                               Easing firstHalfEasing, Easing secondHalfEasing, float multiplier,
                               Optional<Vec3> direction) {
        this.duration = duration;
        this.startStrength = startStrength;
        this.middleStrength = middleStrength;
        this.endStrength = endStrength;
        this.firstHalfEasing = firstHalfEasing;
        this.secondHalfEasing = secondHalfEasing;
        this.multiplier = multiplier;
        this.direction = direction;
    }

    /** The strength at the current age. */
    public float getStrength() {
        float progress = duration <= 0 ? 1f : Math.min(1f, (float) age / duration);
        float value;
        if (progress < 0.5f) {
            float t = firstHalfEasing.ease(progress * 2f);
            value = startStrength + (middleStrength - startStrength) * t;
        } else {
            float t = secondHalfEasing.ease((progress - 0.5f) * 2f);
            value = middleStrength + (endStrength - middleStrength) * t;
        }
        return value * multiplier;
    }

    /** Ages the shake by one tick. */
    public void tick() {
        age++;
    }

    /** True once the shake has lasted its duration. */
    public boolean isDone() {
        return age >= duration;
    }

    @Override
    public String toString() {
        return getClass().getSimpleName() + "[age " + age + "/" + duration + ", " + startStrength + " -> "
                + middleStrength + " -> " + endStrength + " x" + multiplier
                + direction.map(d -> ", along " + d).orElse("") + "]";
    }
}
