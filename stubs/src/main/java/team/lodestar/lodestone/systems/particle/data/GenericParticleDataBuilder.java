// Stand-in for Lodestone's GenericParticleDataBuilder: sets the easing of a start-to-end value, then builds it.
package team.lodestar.lodestone.systems.particle.data;

import team.lodestar.lodestone.systems.easing.Easing;

public final class GenericParticleDataBuilder {

    private final float startValue;
    private final float endValue;
    private Easing easing = Easing.LINEAR;

    GenericParticleDataBuilder(float startValue, float endValue) {
        this.startValue = startValue;
        this.endValue = endValue;
    }

    public GenericParticleDataBuilder setEasing(Easing easing) {
        this.easing = easing;
        return this;
    }

    public GenericParticleData build() {
        return new GenericParticleData(startValue, endValue, easing);
    }
}
