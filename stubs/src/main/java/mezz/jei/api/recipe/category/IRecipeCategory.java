// Stand-in for JEI's IRecipeCategory: one kind of recipe view, with its type, title, drawables and slot layout.
package mezz.jei.api.recipe.category;

import mezz.jei.api.gui.builder.IRecipeLayoutBuilder;
import mezz.jei.api.gui.drawable.IDrawable;
import mezz.jei.api.recipe.IFocusGroup;
import mezz.jei.api.recipe.RecipeType;

import net.minecraft.network.chat.Component;

public interface IRecipeCategory<T> {

    RecipeType<T> getRecipeType();

    Component getTitle();

    IDrawable getBackground();

    IDrawable getIcon();

    /** Adds the slots that show the given recipe to the builder. */
    void setRecipe(IRecipeLayoutBuilder builder, T recipe, IFocusGroup focuses);
}
