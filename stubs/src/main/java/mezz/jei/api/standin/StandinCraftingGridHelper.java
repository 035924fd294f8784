// Stand-in-only class (not part of JEI's API): a plain ICraftingGridHelper placing slots on an 18-pixel grid.
package mezz.jei.api.standin;

import java.util.List;

import mezz.jei.api.gui.builder.IRecipeLayoutBuilder;
import mezz.jei.api.gui.builder.IRecipeSlotBuilder;
import mezz.jei.api.gui.ingredient.ICraftingGridHelper;
import mezz.jei.api.recipe.RecipeIngredientRole;

import net.minecraft.world.item.ItemStack;

/**
 * Input i of a width-wide recipe goes to column i % width and row i / width, each cell 18 pixels
 * square starting at (0, 0); the output slot sits right of a 3x3 grid, at (OUTPUT_X, OUTPUT_Y).
 */
public final class StandinCraftingGridHelper implements ICraftingGridHelper {

    public static final int CELL = 18;
    public static final int OUTPUT_X = 94;
    public static final int OUTPUT_Y = 18;

    @Override
    public void createAndSetInputs(IRecipeLayoutBuilder builder, List<List<ItemStack>> inputs, int width, int height) {
        int columns = Math.max(1, width);
        for (int i = 0; i < inputs.size(); i++) {
            IRecipeSlotBuilder slot = builder.addSlot(RecipeIngredientRole.INPUT,
                    (i % columns) * CELL, (i / columns) * CELL);
            List<ItemStack> stacks = inputs.get(i);
            if (stacks == null) continue;
            for (ItemStack stack : stacks) {
                slot.addItemStack(stack);
            }
        }
    }

    @Override
    public void createAndSetOutputs(IRecipeLayoutBuilder builder, List<ItemStack> outputs) {
        IRecipeSlotBuilder slot = builder.addSlot(RecipeIngredientRole.OUTPUT, OUTPUT_X, OUTPUT_Y);
        for (ItemStack stack : outputs) {
            slot.addItemStack(stack);
        }
    }
}
