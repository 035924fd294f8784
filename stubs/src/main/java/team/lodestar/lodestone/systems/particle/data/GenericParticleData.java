// Stand-in for Lodestone's GenericParticleData: a value (size, opacity...) that goes from a start to an end over a particle's life.
package team.lodestar.lodestone.systems.particle.data;

import team.lodestar.lodestone.systems.easing.Easing;

public final class GenericParticleData {

    public final float startValue;
    public final float endValue;
    public final Easing easing;

    GenericParticleData(float startValue, float endValue, Easing easing) {
        this.startValue = startValue;
        this.endValue = endValue;
        this.easing = easing;
    }

    public static GenericParticleDataBuilder create(float startValue, float endValue) {
        return new GenericParticleDataBuilder(startValue, endValue);
    }

    @Override
    public String toString() {
        return startValue + " -> " + endValue + " (" + easing + ")";
    }
}
