// Stand-in for Minecraft's BuiltInLootTables: the keys of the vanilla loot tables the mod rolls.
package net.minecraft.world.level.storage.loot;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;

public final class BuiltInLootTables {
    public static final ResourceKey<LootTable> SNIFFER_DIGGING =
            ResourceKey.create(Registries.LOOT_TABLE, ResourceLocation.withDefaultNamespace("gameplay/sniffer_digging"));

    private BuiltInLootTables() {}
}
