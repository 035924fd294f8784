/*
 * Defines the station block. Its state carries a horizontal facing and a progress value, placement
 * turns the front toward the player, and each placed block gets its own station block entity. On
 * the server only, a ticker forwards every tick to the entity's serverTick, and using the block
 * opens the entity as a menu. Removal drops the entity's contents before the block entity is
 * cleared.
 */
package com.tormevik.block;

import com.tormevik.block.entity.ExtractionStationBlockEntity;
import com.tormevik.registry.ModBlockEntities;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.EntityBlock;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityTicker;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.block.state.properties.DirectionProperty;
import net.minecraft.world.level.block.state.properties.IntegerProperty;
import net.minecraft.world.phys.BlockHitResult;

/**
 * The Extraction Station block. Holds an {@link ExtractionStationBlockEntity}, which does the
 * processing on the server; using the block opens the station's menu.
 */
public class ExtractionStationBlock extends Block implements EntityBlock {

    /** The front of the station, facing the player who placed it. */
    public static final DirectionProperty FACING = BlockStateProperties.HORIZONTAL_FACING;
    /** Progress fill 0..10, written by the block entity. */
    public static final IntegerProperty PROGRESS = IntegerProperty.create("progress", 0, 10);

    public ExtractionStationBlock(Properties properties) {
        super(properties);
    }

    @Override
    protected void createBlockStateDefinition(StateDefinition.Builder<Block, BlockState> builder) {
        // Both properties must be added here, or setValue on them during placement or from the
        // block entity throws.
        builder.add(FACING, PROGRESS);
    }

    @Override
    public BlockState getStateForPlacement(BlockPlaceContext context) {
        // A player looking north gets a station whose front faces south, toward them.
        return defaultBlockState().setValue(FACING, context.getHorizontalDirection().getOpposite());
    }

    @Override
    public BlockEntity newBlockEntity(BlockPos pos, BlockState state) {
        return new ExtractionStationBlockEntity(pos, state);
    }

    /** Only the server ticks the station. */
    @Nullable
    @Override
    public <T extends BlockEntity> BlockEntityTicker<T> getTicker(Level level, BlockState state, BlockEntityType<T> type) {
        // The type check guards the cast below; any other block entity type gets no ticker.
        if (level.isClientSide || type != ModBlockEntities.EXTRACTION_STATION.get()) {
            return null;
        }
        return (tickLevel, pos, tickState, blockEntity) -> ((ExtractionStationBlockEntity) blockEntity).serverTick();
    }

    @Override
    protected InteractionResult useWithoutItem(BlockState state, Level level, BlockPos pos, Player player, BlockHitResult hit) {
        if (!level.isClientSide && level.getBlockEntity(pos) instanceof ExtractionStationBlockEntity station) {
            player.openMenu(station);
        }
        // Returns SUCCESS on the client, which swings the arm, and CONSUME on the server.
        return InteractionResult.sidedSuccess(level.isClientSide);
    }

    /** Drops the station's contents when the block is broken or replaced by another block. */
    @Override
    protected void onRemove(BlockState state, Level level, BlockPos pos, BlockState newState, boolean movedByPiston) {
        // The same-block test skips drops when only the state changes, such as a PROGRESS update;
        // super.onRemove then removes the block entity, so the contents must be dropped first.
        if (!state.is(newState.getBlock()) && level.getBlockEntity(pos) instanceof ExtractionStationBlockEntity station) {
            station.dropContents(level, pos);
        }
        super.onRemove(state, level, pos, newState, movedByPiston);
    }
}
