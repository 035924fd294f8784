// Stand-in for Minecraft's ClientLevel: the client's view of a server level (same blocks and time, its own players).
package net.minecraft.client.multiplayer;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;

public class ClientLevel extends Level {
    private final ServerLevel source;

    public ClientLevel(ServerLevel source) {
        super(true, source.dimension());
        this.source = source;
    }

    @Override public BlockState getBlockState(BlockPos pos) { return source.getBlockState(pos); }

    @Override public long getGameTime() { return source.getGameTime(); }

    @Override public long getDayTime() { return source.getDayTime(); }

    @Override public boolean isRaining() { return source.isRaining(); }
}
