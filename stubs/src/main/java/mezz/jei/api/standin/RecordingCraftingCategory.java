// Stand-in-only class (not part of JEI's API): the crafting category handed to plugins, keeping the extension added per recipe class.
package mezz.jei.api.standin;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

import mezz.jei.api.recipe.category.extensions.vanilla.crafting.ICraftingCategoryExtension;
import mezz.jei.api.recipe.category.extensions.vanilla.crafting.IExtendableCraftingCategory;

import net.minecraft.world.item.crafting.CraftingRecipe;
import net.minecraft.world.item.crafting.RecipeHolder;

public final class RecordingCraftingCategory implements IExtendableCraftingCategory {
    private final Map<Class<?>, ICraftingCategoryExtension<?>> extensions = new LinkedHashMap<>();

    @Override
    public <R extends CraftingRecipe> void addExtension(Class<? extends R> recipeClass,
                                                        ICraftingCategoryExtension<R> extension) {
        extensions.put(recipeClass, extension);
    }

    /**
     * The extension for recipes of the given class: the one added for that class, else the first
     * one added for a superclass or interface of it; null if there is none.
     */
    @SuppressWarnings("unchecked")
    public <R extends CraftingRecipe> ICraftingCategoryExtension<R> getExtension(Class<R> recipeClass) {
        ICraftingCategoryExtension<?> exact = extensions.get(recipeClass);
        if (exact != null) return (ICraftingCategoryExtension<R>) exact;
        for (Map.Entry<Class<?>, ICraftingCategoryExtension<?>> e : extensions.entrySet()) {
            if (e.getKey().isAssignableFrom(recipeClass)) return (ICraftingCategoryExtension<R>) e.getValue();
        }
        return null;
    }

    /**
     * Lays out one recipe as the crafting category would show it: the extension for recipeClass
     * gets a new recording builder and a StandinCraftingGridHelper. Returns null if no extension
     * was added for recipeClass.
     */
    public <R extends CraftingRecipe> RecordingRecipeLayoutBuilder layOut(Class<R> recipeClass, RecipeHolder<R> recipe) {
        ICraftingCategoryExtension<R> extension = getExtension(recipeClass);
        if (extension == null) return null;
        RecordingRecipeLayoutBuilder builder = new RecordingRecipeLayoutBuilder();
        extension.setRecipe(recipe, builder, new StandinCraftingGridHelper(), EmptyFocusGroup.INSTANCE);
        return builder;
    }
}
