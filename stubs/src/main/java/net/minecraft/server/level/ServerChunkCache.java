// Stand-in for Minecraft's ServerChunkCache: the stand-in's levels have no unloaded chunks.
package net.minecraft.server.level;

import net.minecraft.world.level.chunk.LevelChunk;

public class ServerChunkCache {
    private final ServerLevel level;

    public ServerChunkCache(ServerLevel level) { this.level = level; }

    public LevelChunk getChunkNow(int x, int z) { return new LevelChunk(level, x, z); }
}
