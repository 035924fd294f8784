// Stand-in for Minecraft's CustomRecipe: a special crafting recipe that code, not data, defines.
package net.minecraft.world.item.crafting;

public abstract class CustomRecipe implements CraftingRecipe {
    private final CraftingBookCategory category;

    public CustomRecipe(CraftingBookCategory category) { this.category = category; }

    @Override public CraftingBookCategory category() { return category; }

    @Override public boolean isSpecial() { return true; }
}
