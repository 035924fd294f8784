// Stand-in for Lodestone's LodestoneParticleTypes: the library's world particle types, under the "lodestone" namespace.
package team.lodestar.lodestone.registry.common.particle;

import java.util.function.Supplier;

import net.minecraft.resources.ResourceLocation;

import team.lodestar.lodestone.systems.particle.world.type.LodestoneWorldParticleType;

/**
 * Builds each particle type once, when the class loads, and its supplier returns that same object
 * every time without registering it anywhere.
 */
public final class LodestoneParticleTypes {

    public static final Supplier<LodestoneWorldParticleType> WISP_PARTICLE = type("wisp");
    public static final Supplier<LodestoneWorldParticleType> STAR_PARTICLE = type("star");
    public static final Supplier<LodestoneWorldParticleType> SPARKLE_PARTICLE = type("sparkle");
    public static final Supplier<LodestoneWorldParticleType> SPARK_PARTICLE = type("spark");
    public static final Supplier<LodestoneWorldParticleType> SMOKE_PARTICLE = type("smoke");

    private LodestoneParticleTypes() {
    }

    private static Supplier<LodestoneWorldParticleType> type(String path) {
        LodestoneWorldParticleType type =
                new LodestoneWorldParticleType(ResourceLocation.fromNamespaceAndPath("lodestone", path));
        return () -> type;
    }
}
