/*
 * Lays out the transformation core recipe in JEI's crafting grid. Every MobDnaItem in the item
 * registry is collected, and a transformation core stamped with that item's DNA id is built for
 * each one. The four corners of the grid cycle through the DNA items. The output cycles through
 * the stamped cores. The other slots are fixed: diamonds on the edges, an empty core in the centre
 * and a nether star at the bottom middle.
 */
package com.tormevik.jei;

import com.tormevik.item.MobDnaItem;
import com.tormevik.recipe.TransformCoreRecipe;
import com.tormevik.registry.ModComponents;
import com.tormevik.registry.ModItems;

import java.util.ArrayList;
import java.util.List;
import java.util.Optional;

import mezz.jei.api.gui.builder.IRecipeLayoutBuilder;
import mezz.jei.api.gui.ingredient.ICraftingGridHelper;
import mezz.jei.api.recipe.IFocusGroup;
import mezz.jei.api.recipe.category.extensions.vanilla.crafting.ICraftingCategoryExtension;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.crafting.RecipeHolder;

public class TransformCoreCraftingExtension implements ICraftingCategoryExtension<TransformCoreRecipe> {

    @Override
    public void setRecipe(RecipeHolder<TransformCoreRecipe> recipeHolder, IRecipeLayoutBuilder builder,
                          ICraftingGridHelper grid, IFocusGroup focuses) {
        // The two lists are filled together, so the core at index i in results carries the DNA id
        // of the item at index i in dnas.
        List<ItemStack> dnas = new ArrayList<>();
        List<ItemStack> results = new ArrayList<>();
        // The whole item registry is scanned again on every call, so DNA items from any namespace
        // are included.
        for (Item item : BuiltInRegistries.ITEM) {
            if (item instanceof MobDnaItem) {
                ResourceLocation key = BuiltInRegistries.ITEM.getKey(item);
                dnas.add(new ItemStack(item));
                // Each result is a fresh core stack; only its DNA_ID component differs between
                // entries.
                ItemStack result = new ItemStack(ModItems.TRANSFORMATION_CORE.get());
                // Requires every MobDnaItem path to start with "mob_dna_". For example,
                // "tormevik:mob_dna_zombie" gives the DNA id "tormevik:zombie".
                result.set(ModComponents.DNA_ID.get(),
                        key.getNamespace() + ":" + key.getPath().substring("mob_dna_".length()));
                results.add(result);
            }
        }
        List<ItemStack> diamond = List.of(new ItemStack(Items.DIAMOND));
        // The nine lists are read row by row, left to right: DNA, diamond, DNA, then diamond,
        // empty core, diamond, then DNA, nether star, DNA.
        List<List<ItemStack>> inputs = List.of(
                dnas, diamond, dnas,
                diamond, List.of(new ItemStack(ModItems.EMPTY_CORE.get())), diamond,
                dnas, List.of(new ItemStack(Items.NETHER_STAR)), dnas);
        // A width and height of 3 place the nine lists into the full 3 by 3 grid.
        grid.createAndSetInputs(builder, inputs, 3, 3);
        grid.createAndSetOutputs(builder, results);
    }

    @Override
    public Optional<ResourceLocation> getRegistryName(RecipeHolder<TransformCoreRecipe> recipeHolder) {
        // The recipe is named after the holder's own id, so JEI can match this entry to the
        // registered recipe.
        return Optional.of(recipeHolder.id());
    }
}
