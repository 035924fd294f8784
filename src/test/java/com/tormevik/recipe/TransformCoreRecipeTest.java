/*
 * Loads the transform_core crafting recipe from the host and checks it against 3×3 grids built by
 * grid(): the same item in all four corners, diamonds on the edges, an empty core in the centre
 * and a nether star at the bottom middle. A spider DNA grid matches and assembles a
 * TRANSFORMATION_CORE whose DNA_ID component is "tormevik:spider". One mismatched corner, blood
 * samples in place of DNA, or a diamond in place of the star each stop the match.
 */
package com.tormevik.recipe;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.tormevik.TestHost;
import com.tormevik.registry.ModComponents;
import com.tormevik.registry.ModItems;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.crafting.CraftingInput;
import net.minecraft.world.item.crafting.CraftingRecipe;
import net.minecraft.world.level.ItemLike;

import org.junit.jupiter.api.Test;

import standin.GameHost;

class TransformCoreRecipeTest {

    /** The recipe's grid with the given item in the four corners. */
    private static List<ItemStack> grid(ItemLike corner) {
        // Row-major order: corners at indices 0, 2, 6 and 8, the centre at 4 and the bottom middle
        // at 7.
        ItemLike[] shape = {corner, Items.DIAMOND, corner, Items.DIAMOND, ModItems.EMPTY_CORE, Items.DIAMOND,
                corner, Items.NETHER_STAR, corner};
        List<ItemStack> items = new ArrayList<>();
        for (ItemLike item : shape) items.add(new ItemStack(item));
        return items;
    }

    @Test
    void fourIdenticalDnaWithDiamondsAnEmptyCoreAndANetherStarMakeACoreBoundToThatMob() {
        GameHost host = TestHost.host();
        CraftingRecipe recipe = (CraftingRecipe) host.recipe(ResourceLocation.parse("tormevik:transform_core"));
        CraftingInput spiders = CraftingInput.of(3, 3, grid(ModItems.MOB_DNA_SPIDER));
        assertTrue(recipe.matches(spiders, host.overworld()));
        // assemble is given null as its second argument and still has to produce the core.
        ItemStack core = recipe.assemble(spiders, null);
        assertEquals(ModItems.TRANSFORMATION_CORE.get(), core.getItem());
        assertEquals("tormevik:spider", core.get(ModComponents.DNA_ID.get()));

        List<ItemStack> mixed = grid(ModItems.MOB_DNA_SPIDER);
        // Index 8 is the bottom-right corner, so this grid holds three spider DNA and one zombie
        // DNA.
        mixed.set(8, new ItemStack(ModItems.MOB_DNA_ZOMBIE.get()));
        assertFalse(recipe.matches(CraftingInput.of(3, 3, mixed), host.overworld()));
        // Blood samples of the same mob in the corners do not match, so only DNA items count.
        assertFalse(recipe.matches(CraftingInput.of(3, 3, grid(ModItems.BLOOD_SAMPLE_SPIDER)), host.overworld()));
        List<ItemStack> noStar = grid(ModItems.MOB_DNA_SPIDER);
        // Index 7 is the nether star's cell.
        noStar.set(7, new ItemStack(Items.DIAMOND));
        assertFalse(recipe.matches(CraftingInput.of(3, 3, noStar), host.overworld()));
    }
}
