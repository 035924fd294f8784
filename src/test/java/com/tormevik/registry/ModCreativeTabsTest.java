/*
 * Checks that the mod's creative tab shows each registered item exactly once, with the expected
 * title and the enderman DNA as its icon.
 */
package com.tormevik.registry;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.tormevik.TestHost;

import java.util.List;
import java.util.Set;
import java.util.stream.Collectors;

import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.neoforged.neoforge.registries.DeferredHolder;

import org.junit.jupiter.api.Test;

class ModCreativeTabsTest {

    @Test
    void theTabListsEveryItemOfTheModOnce() {
        // Called only for its effect; the returned host is not used here.
        TestHost.host();
        CreativeModeTab tab = ModCreativeTabs.DNA_GENESIS_TAB.get();
        List<Item> shown = tab.getDisplayItems().stream().map(ItemStack::getItem).toList();
        Set<Item> registered = ModItems.ITEMS.getEntries().stream().map(DeferredHolder::get).collect(Collectors.toSet());
        assertEquals(131, registered.size());
        assertEquals(registered.size(), shown.size());
        // Matching list size and set size, and equal sets, together mean no item is missing and
        // none appears twice.
        assertEquals(registered, Set.copyOf(shown));
        assertEquals("TormeVik", tab.getDisplayName().getString());
        assertEquals(ModItems.MOB_DNA_ENDERMAN.get(), tab.getIconItem().getItem());
    }
}
