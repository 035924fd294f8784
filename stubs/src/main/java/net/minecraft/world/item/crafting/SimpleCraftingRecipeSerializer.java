// Stand-in for Minecraft's SimpleCraftingRecipeSerializer: makes a special recipe from its JSON's category.
package net.minecraft.world.item.crafting;

import com.google.gson.JsonObject;
import java.util.Locale;

public class SimpleCraftingRecipeSerializer<T extends CraftingRecipe> implements RecipeSerializer<T> {
    private final Factory<T> factory;

    public SimpleCraftingRecipeSerializer(Factory<T> factory) { this.factory = factory; }

    /** Reads {"type": ..., "category": "misc"}; the category defaults to misc. */
    public T fromJson(JsonObject json) {
        String category = json.has("category") ? json.get("category").getAsString() : "misc";
        return factory.create(CraftingBookCategory.valueOf(category.toUpperCase(Locale.ROOT)));
    }

    @FunctionalInterface
    public interface Factory<T extends CraftingRecipe> {
        T create(CraftingBookCategory category);
    }
}
