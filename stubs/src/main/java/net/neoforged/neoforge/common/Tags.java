// Stand-in for NeoForge's common Tags, with the members the tag data gives them for the stand-in's blocks.
package net.neoforged.neoforge.common;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.TagKey;
import net.minecraft.world.level.block.Block;

public final class Tags {
    private Tags() {}

    public static final class Blocks {
        public static final TagKey<Block> ORES = TagKey.create(Registries.BLOCK, ResourceLocation.fromNamespaceAndPath("c", "ores"))
                .bind("coal_ore", "iron_ore", "gold_ore", "diamond_ore", "deepslate_gold_ore", "deepslate_diamond_ore");

        private Blocks() {}
    }
}
