// Stand-in for Minecraft's RecipeSerializer: reads a recipe type's data-pack JSON.
package net.minecraft.world.item.crafting;

public interface RecipeSerializer<T> {
}
