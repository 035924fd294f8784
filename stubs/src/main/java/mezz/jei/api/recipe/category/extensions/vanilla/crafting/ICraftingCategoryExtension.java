// Stand-in for JEI's ICraftingCategoryExtension: shows recipes of one crafting-recipe class in the vanilla crafting category.
package mezz.jei.api.recipe.category.extensions.vanilla.crafting;

import java.util.Optional;

import mezz.jei.api.gui.builder.IRecipeLayoutBuilder;
import mezz.jei.api.gui.ingredient.ICraftingGridHelper;
import mezz.jei.api.recipe.IFocusGroup;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.crafting.CraftingRecipe;
import net.minecraft.world.item.crafting.RecipeHolder;

public interface ICraftingCategoryExtension<R extends CraftingRecipe> {

    /** Lays out the given recipe in the crafting grid, through the grid helper or the builder. */
    void setRecipe(RecipeHolder<R> recipeHolder, IRecipeLayoutBuilder builder, ICraftingGridHelper grid,
                   IFocusGroup focuses);

    /** The id the recipe is shown under, if it has one. */
    Optional<ResourceLocation> getRegistryName(RecipeHolder<R> recipeHolder);
}
