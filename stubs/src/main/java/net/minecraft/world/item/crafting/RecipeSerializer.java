// Stand-in for Minecraft's RecipeSerializer: reads a recipe type's data-pack JSON.
package net.minecraft.world.item.crafting;

import com.google.gson.JsonObject;

public interface RecipeSerializer<T> {
    /** Makes the recipe from its data-pack JSON. */
    T fromJson(JsonObject json);
}
