// Stand-in for the vanilla crafting category as JEI hands it to plugins: it takes extensions per recipe class.
package mezz.jei.api.recipe.category.extensions.vanilla.crafting;

import net.minecraft.world.item.crafting.CraftingRecipe;

public interface IExtendableCraftingCategory {

    /** Recipes of recipeClass (or a subclass) are laid out by the given extension. */
    <R extends CraftingRecipe> void addExtension(Class<? extends R> recipeClass, ICraftingCategoryExtension<R> extension);
}
