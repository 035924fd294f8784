// Stand-in for Minecraft's BlockPlaceContext: placing a block against a clicked face.
package net.minecraft.world.item.context;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;

public class BlockPlaceContext extends UseOnContext {
    public BlockPlaceContext(UseOnContext ctx) { super(ctx.getLevel(), ctx.getPlayer(), ctx.getHand(), ctx.getHitResult()); }

    /** The position the block goes to: beside the clicked block, or the clicked position when it is air. */
    @Override public BlockPos getClickedPos() {
        BlockPos clicked = super.getClickedPos();
        return getLevel().getBlockState(clicked).isAir() ? clicked : clicked.relative(getClickedFace());
    }
}
