// Stand-in for JEI's IRecipeLayoutBuilder: what a category adds a recipe's slots to.
package mezz.jei.api.gui.builder;

import mezz.jei.api.recipe.RecipeIngredientRole;

public interface IRecipeLayoutBuilder {

    /** Adds a slot at (x, y) inside the recipe area and returns it, so that ingredients can be put in it. */
    IRecipeSlotBuilder addSlot(RecipeIngredientRole role, int x, int y);
}
