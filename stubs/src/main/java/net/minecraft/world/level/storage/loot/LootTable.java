// Stand-in for Minecraft's LootTable: a roll gives one of the table's items, or nothing from an empty table.
package net.minecraft.world.level.storage.loot;

import java.util.ArrayList;
import java.util.List;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;

public class LootTable {
    public static final LootTable EMPTY = new LootTable(List.of());

    private final List<Item> items;

    public LootTable(List<Item> items) { this.items = List.copyOf(items); }

    public List<ItemStack> getRandomItems(LootParams params) {
        List<ItemStack> out = new ArrayList<>();
        if (!items.isEmpty()) out.add(new ItemStack(items.get(params.getLevel().getRandom().nextInt(items.size()))));
        return out;
    }
}
