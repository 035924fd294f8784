// Stand-in for Minecraft's Biome: here only its temperature, which decides snow.
package net.minecraft.world.level.biome;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Holder;

public class Biome {
    public static final Holder<Biome> PLAINS = () -> new Biome(0.8f);

    private final float temperature;

    public Biome(float temperature) { this.temperature = temperature; }

    public boolean coldEnoughToSnow(BlockPos pos) { return temperature < 0.15f; }
}
