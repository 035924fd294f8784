// Stand-in for Lodestone's ColorParticleDataBuilder: sets the coefficient of a colour shift, then builds it.
package team.lodestar.lodestone.systems.particle.data.color;

import java.awt.Color;

public final class ColorParticleDataBuilder {

    private final Color startColor;
    private final Color endColor;
    private float coefficient = 1f;

    ColorParticleDataBuilder(Color startColor, Color endColor) {
        this.startColor = startColor;
        this.endColor = endColor;
    }

    public ColorParticleDataBuilder setCoefficient(float coefficient) {
        this.coefficient = coefficient;
        return this;
    }

    public ColorParticleData build() {
        return new ColorParticleData(startColor, endColor, coefficient);
    }
}
