// Stand-in for Minecraft's ParticleType: a kind of particle, with options of type T.
package net.minecraft.core.particles;

public class ParticleType<T extends ParticleOptions> {
    public ParticleType() {}

    @Override public String toString() {
        return String.valueOf(net.minecraft.core.registries.BuiltInRegistries.PARTICLE_TYPE.getKey(this));
    }
}
