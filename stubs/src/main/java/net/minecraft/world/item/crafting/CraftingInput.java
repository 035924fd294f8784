// Stand-in for Minecraft's CraftingInput: a crafting grid's items, row by row.
package net.minecraft.world.item.crafting;

import java.util.List;
import net.minecraft.world.item.ItemStack;

public class CraftingInput implements RecipeInput {
    private final int width;
    private final int height;
    private final List<ItemStack> items;

    private CraftingInput(int width, int height, List<ItemStack> items) {
        this.width = width;
        this.height = height;
        this.items = items;
    }

    /**
     * Keeps the whole grid, empty edge rows and columns included, where Minecraft trims it to the
     * box around the non-empty stacks.
     */
    public static CraftingInput of(int width, int height, List<ItemStack> items) {
        if (items.size() != width * height) throw new IllegalArgumentException("Grid of " + width + "x" + height + " needs " + width * height + " items");
        return new CraftingInput(width, height, List.copyOf(items));
    }

    public int width() { return width; }

    public int height() { return height; }

    @Override public ItemStack getItem(int index) { return items.get(index); }

    public ItemStack getItem(int column, int row) { return items.get(column + row * width); }

    @Override public int size() { return items.size(); }

    public List<ItemStack> items() { return items; }
}
