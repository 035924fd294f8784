// Stand-in for Minecraft's BlockTags, with the members the game's tag data gives them.
package net.minecraft.tags;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.block.Block;

/**
 * Members are fixed in code; Minecraft loads them from data packs.
 */
public final class BlockTags {
    public static final TagKey<Block> ICE = tag("ice").bind("ice", "packed_ice", "blue_ice", "frosted_ice");
    public static final TagKey<Block> SNOW = tag("snow").bind("snow", "snow_block", "powder_snow");
    public static final TagKey<Block> SNIFFER_DIGGABLE_BLOCK = tag("sniffer_diggable_block")
            .bind("dirt", "grass_block", "podzol", "coarse_dirt", "rooted_dirt", "moss_block", "mud", "muddy_mangrove_roots");

    private BlockTags() {}

    private static TagKey<Block> tag(String path) { return TagKey.create(Registries.BLOCK, ResourceLocation.withDefaultNamespace(path)); }
}
