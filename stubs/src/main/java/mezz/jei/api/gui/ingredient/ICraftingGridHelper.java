// Stand-in for JEI's ICraftingGridHelper: lays out the input grid and output slot of the crafting category.
package mezz.jei.api.gui.ingredient;

import java.util.List;

import mezz.jei.api.gui.builder.IRecipeLayoutBuilder;

import net.minecraft.world.item.ItemStack;

public interface ICraftingGridHelper {

    /**
     * Adds one input slot per entry of inputs, read row by row across a recipe that is width by
     * height cells; each slot offers the stacks of its entry.
     */
    void createAndSetInputs(IRecipeLayoutBuilder builder, List<List<ItemStack>> inputs, int width, int height);

    /** Adds the output slot, offering the given stacks. */
    void createAndSetOutputs(IRecipeLayoutBuilder builder, List<ItemStack> outputs);
}
