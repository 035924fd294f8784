/*
 * Checks how rarity shows on items on the client: the item colour handler tints a chosen layer,
 * tooltips colour the name and add a rarity line, and a transformation core carrying a DNA id
 * takes that DNA's name and colour. The test calls TestHost.host() first so the mod and client are
 * booted before any item or colour lookup.
 */
package com.tormevik.client;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotEquals;

import com.tormevik.TestHost;
import com.tormevik.data.DnaRarity;
import com.tormevik.registry.ModComponents;
import com.tormevik.registry.ModItems;

import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.ItemStack;

import org.junit.jupiter.api.Test;

class ItemLooksTest {

    /**
     * Reads the colour the registered item colour handler gives for one layer and masks off the
     * top byte, so an alpha-filled ARGB result still compares equal to the plain RGB DnaRarity
     * colours.
     */
    private static int tint(ItemStack stack, int layer) {
        return Minecraft.getInstance().getItemColors().getColor(stack, layer) & 0xFFFFFF;
    }

    @Test
    void itemsAreTintedAndDescribedByRarity() {
        TestHost.host();
        ItemStack wardenDna = new ItemStack(ModItems.MOB_DNA_WARDEN.get());
        assertEquals(DnaRarity.LEGENDARY.color, tint(wardenDna, 1));
        assertEquals(DnaRarity.COMMON.color, tint(new ItemStack(ModItems.MOB_DNA_ZOMBIE.get()), 1));
        // Layer 0 of a DNA item comes back white, leaving the base texture uncoloured, while layer
        // 1 carries the rarity.
        assertEquals(0xFFFFFF, tint(wardenDna, 0));
        assertNotEquals(0xFFFFFF, tint(new ItemStack(ModItems.PURIFYING_SERUM.get()), 1));

        List<Component> dnaTip = TestHost.host().tooltip(wardenDna);
        assertEquals("Rarity: Legendary", dnaTip.get(1).getString());
        assertEquals(DnaRarity.LEGENDARY.color, dnaTip.get(0).getStyle().getColor().getValue());

        List<Component> sampleTip = TestHost.host().tooltip(new ItemStack(ModItems.BLOOD_SAMPLE_ZOMBIE.get()));
        assertEquals("Rarity: Common (" + DnaRarity.COMMON.percent() + "% extraction chance)", sampleTip.get(1).getString());

        ItemStack core = new ItemStack(ModItems.TRANSFORMATION_CORE.get());
        // Without this component the core has no DNA to name or colour it.
        core.set(ModComponents.DNA_ID.get(), "tormevik:warden");
        assertEquals("Transformation Core (Warden)", core.getHoverName().getString());
        assertEquals(DnaRarity.LEGENDARY.color, tint(core, 0));
        assertEquals(DnaRarity.LEGENDARY.color, TestHost.host().tooltip(core).get(0).getStyle().getColor().getValue());
    }
}
