// Stand-in for Minecraft's BlockItem: an item that places its block.
package net.minecraft.world.item;

import net.minecraft.world.InteractionResult;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;

public class BlockItem extends Item {
    private final Block block;

    public BlockItem(Block block, Properties properties) {
        super(properties);
        this.block = block;
        Block.BY_ITEM.put(block, this);
    }

    public Block getBlock() { return block; }

    @Override public String getDescriptionId() { return block.getDescriptionId(); }

    @Override public InteractionResult useOn(UseOnContext context) {
        BlockPlaceContext place = new BlockPlaceContext(context);
        // Only air is replaced here; the game also places into any replaceable block, such as
        // grass or water.
        if (!place.getLevel().getBlockState(place.getClickedPos()).isAir()) return InteractionResult.FAIL;
        BlockState state = block.getStateForPlacement(place);
        if (state == null) return InteractionResult.FAIL;
        place.getLevel().setBlock(place.getClickedPos(), state, 3);
        block.setPlacedBy(place.getLevel(), place.getClickedPos(), state, place.getPlayer(), place.getItemInHand());
        if (place.getPlayer() == null || !place.getPlayer().getAbilities().instabuild) place.getItemInHand().shrink(1);
        return InteractionResult.sidedSuccess(place.getLevel().isClientSide);
    }
}
