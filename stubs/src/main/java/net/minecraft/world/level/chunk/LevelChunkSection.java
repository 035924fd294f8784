// Stand-in for Minecraft's LevelChunkSection: a 16-block cube of a chunk, read from the level's blocks.
package net.minecraft.world.level.chunk;

import java.util.function.Predicate;
import net.minecraft.core.BlockPos;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;

public class LevelChunkSection {
    private final Level level;
    private final int baseX, baseY, baseZ;

    public LevelChunkSection(Level level, int baseX, int baseY, int baseZ) {
        this.level = level;
        this.baseX = baseX;
        this.baseY = baseY;
        this.baseZ = baseZ;
    }

    /** x, y and z from 0 to 15 within the section. */
    public BlockState getBlockState(int x, int y, int z) { return level.getBlockState(new BlockPos(baseX + x, baseY + y, baseZ + z)); }

    public boolean hasOnlyAir() { return nonAir().findAny().isEmpty(); }

    /** Whether any state in the section, air included when some cell is air, passes the test. */
    public boolean maybeHas(Predicate<BlockState> test) {
        return (nonAir().count() < 4096 && test.test(Blocks.AIR.defaultBlockState()))
                || nonAir().anyMatch(p -> test.test(level.getBlockState(p)));
    }

    private java.util.stream.Stream<BlockPos> nonAir() {
        return level.nonAirPositions().stream().filter(p -> p.getX() >> 4 == baseX >> 4 && p.getY() >> 4 == baseY >> 4
                && p.getZ() >> 4 == baseZ >> 4);
    }
}
