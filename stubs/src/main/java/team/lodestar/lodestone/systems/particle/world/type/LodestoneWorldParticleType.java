// Stand-in for Lodestone's LodestoneWorldParticleType: a kind of world particle, known by its id.
package team.lodestar.lodestone.systems.particle.world.type;

import net.minecraft.resources.ResourceLocation;

public final class LodestoneWorldParticleType {

    private final ResourceLocation id;

    public LodestoneWorldParticleType(ResourceLocation id) {
        this.id = id;
    }

    public ResourceLocation getId() {
        return id;
    }

    @Override
    public String toString() {
        return id.toString();
    }
}
