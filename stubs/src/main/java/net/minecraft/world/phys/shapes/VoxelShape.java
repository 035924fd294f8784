// Stand-in for Minecraft's VoxelShape: here either a full block or empty.
package net.minecraft.world.phys.shapes;

public final class VoxelShape {
    private static final VoxelShape EMPTY = new VoxelShape(true);
    private static final VoxelShape BLOCK = new VoxelShape(false);
    private final boolean empty;

    private VoxelShape(boolean empty) { this.empty = empty; }

    public static VoxelShape empty() { return EMPTY; }

    public static VoxelShape block() { return BLOCK; }

    public boolean isEmpty() { return empty; }
}
