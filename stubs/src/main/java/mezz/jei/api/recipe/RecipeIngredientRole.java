// Stand-in for JEI's RecipeIngredientRole: whether a recipe slot takes an ingredient in or gives one out.
package mezz.jei.api.recipe;

public enum RecipeIngredientRole {
    INPUT,
    OUTPUT
}
