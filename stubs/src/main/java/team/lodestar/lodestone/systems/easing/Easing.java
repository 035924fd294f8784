// Stand-in for Lodestone's Easing: a named curve that maps progress 0..1 to eased progress 0..1.
package team.lodestar.lodestone.systems.easing;

import java.util.function.DoubleUnaryOperator;

public final class Easing {

    public static final Easing LINEAR = new Easing("linear", t -> t);
    public static final Easing QUAD_OUT = new Easing("quad_out", t -> 1 - (1 - t) * (1 - t));
    public static final Easing SINE_OUT = new Easing("sine_out", t -> Math.sin(t * Math.PI / 2));

    private final String name;
    private final DoubleUnaryOperator curve;

    private Easing(String name, DoubleUnaryOperator curve) {
        this.name = name;
        this.curve = curve;
    }

    /** The eased value at progress t, with t clamped to 0..1. */
    public float ease(float t) {
        double clamped = Math.max(0.0, Math.min(1.0, t));
        return (float) curve.applyAsDouble(clamped);
    }

    @Override
    public String toString() {
        return name;
    }
}
