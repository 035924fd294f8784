// Stand-in for Minecraft's Blocks: the vanilla blocks the mod and its data name.
package net.minecraft.world.level.block;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.block.state.BlockBehaviour;

public final class Blocks {
    public static final Block AIR = register("air", BlockBehaviour.Properties.of().air());
    /**
     * No strength is set, so every block here keeps zero destroy time and explosion resistance,
     * where Minecraft gives stone, ores and iron their own hardness.
     */
    public static final Block STONE = register("stone", BlockBehaviour.Properties.of());
    public static final Block DIRT = register("dirt", BlockBehaviour.Properties.of());
    public static final Block GRASS_BLOCK = register("grass_block", BlockBehaviour.Properties.of());
    public static final Block SAND = register("sand", BlockBehaviour.Properties.of());
    public static final Block MUD = register("mud", BlockBehaviour.Properties.of());
    public static final Block ICE = register("ice", BlockBehaviour.Properties.of());
    public static final Block COBWEB = register("cobweb", BlockBehaviour.Properties.of().noCollission());
    public static final Block IRON_BLOCK = register("iron_block", BlockBehaviour.Properties.of());
    public static final Block HAY_BLOCK = register("hay_block", BlockBehaviour.Properties.of());
    public static final Block WHITE_WOOL = register("white_wool", BlockBehaviour.Properties.of());
    public static final Block TORCH = register("torch", BlockBehaviour.Properties.of().noCollission());
    /**
     * Water and lava are plain blocks with no fluid state here, unlike Minecraft's liquid blocks.
     */
    public static final Block WATER = register("water", BlockBehaviour.Properties.of().noCollission());
    public static final Block LAVA = register("lava", BlockBehaviour.Properties.of().noCollission());
    public static final Block GOLD_ORE = register("gold_ore", BlockBehaviour.Properties.of());
    public static final Block DIAMOND_ORE = register("diamond_ore", BlockBehaviour.Properties.of());
    public static final Block DEEPSLATE_GOLD_ORE = register("deepslate_gold_ore", BlockBehaviour.Properties.of());
    public static final Block DEEPSLATE_DIAMOND_ORE = register("deepslate_diamond_ore", BlockBehaviour.Properties.of());
    public static final Block BARREL = BuiltInRegistries.BLOCK.register(ResourceLocation.withDefaultNamespace("barrel"), new BarrelBlock(BlockBehaviour.Properties.of()));

    private Blocks() {}

    private static Block register(String path, BlockBehaviour.Properties props) {
        return BuiltInRegistries.BLOCK.register(ResourceLocation.withDefaultNamespace(path), new Block(props));
    }
}
