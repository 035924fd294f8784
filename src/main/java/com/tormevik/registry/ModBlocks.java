package com.tormevik.registry;

import com.tormevik.block.ExtractionStationBlock;

import net.minecraft.world.level.block.state.BlockBehaviour;
import net.neoforged.neoforge.registries.DeferredBlock;
import net.neoforged.neoforge.registries.DeferredRegister;

/**
 * Registration of DNA Genesis blocks.
 *
 * <p>The block's item is registered in {@link ModItems#EXTRACTION_STATION_ITEM}.</p>
 */
public final class ModBlocks {

    /**
     * Holds only static registration fields and is never instantiated.
     */
    private ModBlocks() {}

    /** Deferred register for blocks under the "tormevik" namespace. */
    public static final DeferredRegister.Blocks BLOCKS = DeferredRegister.createBlocks("tormevik");

    /** The extraction station, registered as tormevik:extraction_station. */
    public static final DeferredBlock<ExtractionStationBlock> EXTRACTION_STATION =
            BLOCKS.registerBlock("extraction_station", ExtractionStationBlock::new, BlockBehaviour.Properties.of());
}
