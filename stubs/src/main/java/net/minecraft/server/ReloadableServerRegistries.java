// Stand-in for Minecraft's ReloadableServerRegistries: the server's loot tables, from the game's data for the tables the mod rolls.
package net.minecraft.server;

import java.util.Map;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.storage.loot.BuiltInLootTables;
import net.minecraft.world.level.storage.loot.LootTable;

public final class ReloadableServerRegistries {
    private ReloadableServerRegistries() {}

    public static class Holder {
        private final Map<ResourceKey<LootTable>, LootTable> lootTables = Map.of(
                BuiltInLootTables.SNIFFER_DIGGING, new LootTable(java.util.List.of(Items.TORCHFLOWER_SEEDS, Items.PITCHER_POD)));

        /** The table under the key, or the empty table. */
        public LootTable getLootTable(ResourceKey<LootTable> key) { return lootTables.getOrDefault(key, LootTable.EMPTY); }
    }
}
