// Stand-in-only class (not part of JEI's API): an IRecipeRegistration that keeps the recipes added per recipe type.
package mezz.jei.api.standin;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import mezz.jei.api.recipe.RecipeType;
import mezz.jei.api.registration.IRecipeRegistration;

public final class RecordingRecipeRegistration implements IRecipeRegistration {

    private final Map<RecipeType<?>, List<Object>> recipes = new LinkedHashMap<>();

    @Override
    public <T> void addRecipes(RecipeType<T> recipeType, List<T> added) {
        recipes.computeIfAbsent(recipeType, t -> new ArrayList<>()).addAll(added);
    }

    /** The recipes added for the given type, in order; empty if none were. */
    @SuppressWarnings("unchecked")
    public <T> List<T> getRecipes(RecipeType<T> recipeType) {
        List<Object> list = recipes.get(recipeType);
        return list == null ? List.of() : Collections.unmodifiableList((List<T>) list);
    }
}
