// Stand-in-only class (not part of JEI's API): an IRecipeCategoryRegistration that keeps the categories it gets.
package mezz.jei.api.standin;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import mezz.jei.api.helpers.IJeiHelpers;
import mezz.jei.api.recipe.RecipeType;
import mezz.jei.api.recipe.category.IRecipeCategory;
import mezz.jei.api.registration.IRecipeCategoryRegistration;

public final class RecordingRecipeCategoryRegistration implements IRecipeCategoryRegistration {
    private final IJeiHelpers jeiHelpers;
    private final List<IRecipeCategory<?>> categories = new ArrayList<>();

    public RecordingRecipeCategoryRegistration() {
        this(new StandinJeiHelpers());
    }

    public RecordingRecipeCategoryRegistration(IJeiHelpers jeiHelpers) {
        this.jeiHelpers = jeiHelpers;
    }

    @Override
    public void addRecipeCategories(IRecipeCategory<?>... recipeCategories) {
        Collections.addAll(categories, recipeCategories);
    }

    @Override
    public IJeiHelpers getJeiHelpers() {
        return jeiHelpers;
    }

    /** The category added for the given type, or null if none was. */
    @SuppressWarnings("unchecked")
    public <T> IRecipeCategory<T> getCategory(RecipeType<T> type) {
        for (IRecipeCategory<?> category : categories) {
            if (type.equals(category.getRecipeType())) return (IRecipeCategory<T>) category;
        }
        return null;
    }
}
