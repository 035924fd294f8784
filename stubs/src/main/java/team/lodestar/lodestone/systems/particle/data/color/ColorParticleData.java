// Stand-in for Lodestone's ColorParticleData: a particle colour shifting from one colour to another over its life.
package team.lodestar.lodestone.systems.particle.data.color;

import java.awt.Color;

public final class ColorParticleData {

    public final Color startColor;
    public final Color endColor;
    /** How fast the colour shifts: 1 is even over the life, more reaches the end colour sooner. */
    public final float coefficient;

    ColorParticleData(Color startColor, Color endColor, float coefficient) {
        this.startColor = startColor;
        this.endColor = endColor;
        this.coefficient = coefficient;
    }

    public static ColorParticleDataBuilder create(Color startColor, Color endColor) {
        return new ColorParticleDataBuilder(startColor, endColor);
    }

    @Override
    public String toString() {
        return startColor + " -> " + endColor + " x" + coefficient;
    }
}
