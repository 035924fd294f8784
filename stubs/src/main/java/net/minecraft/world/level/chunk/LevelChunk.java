// Stand-in for Minecraft's LevelChunk: a 16 by 16 column of a level, in sections from the lowest build height up.
package net.minecraft.world.level.chunk;

import net.minecraft.world.level.Level;

public class LevelChunk {
    private final Level level;
    private final int x, z;

    public LevelChunk(Level level, int x, int z) {
        this.level = level;
        this.x = x;
        this.z = z;
    }

    public LevelChunkSection[] getSections() {
        int minSection = level.getMinBuildHeight() >> 4;
        LevelChunkSection[] sections = new LevelChunkSection[(level.getMaxBuildHeight() >> 4) - minSection];
        for (int i = 0; i < sections.length; i++) sections[i] = new LevelChunkSection(level, x << 4, (minSection + i) << 4, z << 4);
        return sections;
    }

    public int getSectionIndexFromSectionY(int sectionY) { return sectionY - (level.getMinBuildHeight() >> 4); }
}
