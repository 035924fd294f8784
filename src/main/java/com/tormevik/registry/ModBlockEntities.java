/*
 * Registers the extraction_station block entity type in the tormevik namespace through a deferred
 * register. It pairs ExtractionStationBlockEntity's constructor with the ModBlocks extraction
 * station block.
 */
package com.tormevik.registry;

import com.tormevik.block.entity.ExtractionStationBlockEntity;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredRegister;

public final class ModBlockEntities {

    public static final DeferredRegister<BlockEntityType<?>> BLOCK_ENTITIES =
        DeferredRegister.create(BuiltInRegistries.BLOCK_ENTITY_TYPE, "tormevik");

    /**
     * The supplier runs only when the block entity type registry is filled, so
     * ModBlocks.EXTRACTION_STATION.get() must resolve by then; build(null) gives no data-fixer
     * type.
     */
    public static final DeferredHolder<BlockEntityType<?>, BlockEntityType<ExtractionStationBlockEntity>> EXTRACTION_STATION =
        BLOCK_ENTITIES.register("extraction_station",
            () -> BlockEntityType.Builder.of(ExtractionStationBlockEntity::new, ModBlocks.EXTRACTION_STATION.get())
                .build(null));

    private ModBlockEntities() {}
}
