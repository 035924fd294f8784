// Stand-in for Minecraft's Items: the vanilla items the mod and its bundled data name.
package net.minecraft.world.item;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;

public final class Items {
    public static final Item AIR = block(Blocks.AIR);
    public static final Item STONE = block(Blocks.STONE);
    public static final Item DIRT = block(Blocks.DIRT);
    public static final Item GRASS_BLOCK = block(Blocks.GRASS_BLOCK);
    public static final Item SAND = block(Blocks.SAND);
    public static final Item MUD = block(Blocks.MUD);
    public static final Item COBWEB = block(Blocks.COBWEB);
    public static final Item IRON_BLOCK = block(Blocks.IRON_BLOCK);
    public static final Item HAY_BLOCK = block(Blocks.HAY_BLOCK);
    public static final Item WHITE_WOOL = block(Blocks.WHITE_WOOL);
    public static final Item TORCH = block(Blocks.TORCH);
    public static final Item ARROW = item("arrow", 64);
    public static final Item BAMBOO = item("bamboo", 64);
    public static final Item BEEF = item("beef", 64);
    public static final Item BLAZE_ROD = item("blaze_rod", 64);
    public static final Item BONE = item("bone", 64);
    public static final Item BONE_MEAL = item("bone_meal", 64);
    public static final Item BREAD = item("bread", 64);
    public static final Item CARROT = item("carrot", 64);
    public static final Item COD = item("cod", 64);
    public static final Item DIAMOND = item("diamond", 64);
    public static final Item EGG = item("egg", 16);
    public static final Item EMERALD = item("emerald", 64);
    public static final Item ENDER_EYE = item("ender_eye", 64);
    public static final Item ENDER_PEARL = item("ender_pearl", 16);
    public static final Item FEATHER = item("feather", 64);
    public static final Item GHAST_TEAR = item("ghast_tear", 64);
    public static final Item GOLD_INGOT = item("gold_ingot", 64);
    public static final Item GOLD_NUGGET = item("gold_nugget", 64);
    public static final Item GOLDEN_CARROT = item("golden_carrot", 64);
    public static final Item GUNPOWDER = item("gunpowder", 64);
    public static final Item HONEYCOMB = item("honeycomb", 64);
    public static final Item INK_SAC = item("ink_sac", 64);
    public static final Item IRON_INGOT = item("iron_ingot", 64);
    public static final Item LEATHER = item("leather", 64);
    public static final Item MAGMA_CREAM = item("magma_cream", 64);
    public static final Item NETHER_STAR = item("nether_star", 64);
    public static final Item PHANTOM_MEMBRANE = item("phantom_membrane", 64);
    public static final Item PITCHER_POD = item("pitcher_pod", 64);
    public static final Item PORKCHOP = item("porkchop", 64);
    public static final Item PRISMARINE_SHARD = item("prismarine_shard", 64);
    public static final Item RABBIT_HIDE = item("rabbit_hide", 64);
    public static final Item ROTTEN_FLESH = item("rotten_flesh", 64);
    public static final Item SHULKER_SHELL = item("shulker_shell", 64);
    public static final Item SLIME_BALL = item("slime_ball", 64);
    public static final Item SNOWBALL = item("snowball", 16);
    public static final Item SPIDER_EYE = item("spider_eye", 64);
    public static final Item STRING = item("string", 64);
    public static final Item SWEET_BERRIES = item("sweet_berries", 64);
    public static final Item TORCHFLOWER_SEEDS = item("torchflower_seeds", 64);
    public static final Item WHEAT = item("wheat", 64);

    private Items() {}

    /**
     * Items get a stack size and nothing else, so no food component on BREAD, BEEF or CARROT and
     * no rarity or glint on NETHER_STAR as in Minecraft; every item here is COMMON with no
     * components.
     */
    private static Item item(String path, int stack) {
        return BuiltInRegistries.ITEM.register(ResourceLocation.withDefaultNamespace(path), new Item(new Item.Properties().stacksTo(stack)));
    }

    private static Item block(Block block) {
        return BuiltInRegistries.ITEM.register(BuiltInRegistries.BLOCK.getKey(block), new BlockItem(block, new Item.Properties()));
    }
}
