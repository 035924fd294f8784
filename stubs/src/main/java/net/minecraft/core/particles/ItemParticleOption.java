// Stand-in for Minecraft's ItemParticleOption: a particle showing an item.
package net.minecraft.core.particles;

import net.minecraft.world.item.ItemStack;

public record ItemParticleOption(ParticleType<ItemParticleOption> type, ItemStack stack) implements ParticleOptions {
    @Override public ParticleType<ItemParticleOption> getType() { return type; }

    public ItemStack getItem() { return stack; }
}
