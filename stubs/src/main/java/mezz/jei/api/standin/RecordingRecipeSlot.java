// Stand-in-only class (not part of JEI's API): a recipe slot that records its role, position and the stacks put in it.
package mezz.jei.api.standin;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import mezz.jei.api.gui.builder.IRecipeSlotBuilder;
import mezz.jei.api.recipe.RecipeIngredientRole;

import net.minecraft.world.item.ItemStack;

public final class RecordingRecipeSlot implements IRecipeSlotBuilder {

    private final RecipeIngredientRole role;
    private final int x;
    private final int y;
    private final List<ItemStack> ingredients = new ArrayList<>();

    public RecordingRecipeSlot(RecipeIngredientRole role, int x, int y) {
        this.role = role;
        this.x = x;
        this.y = y;
    }

    @Override
    public IRecipeSlotBuilder addItemStack(ItemStack stack) {
        ingredients.add(stack);
        return this;
    }

    public RecipeIngredientRole getRole() {
        return role;
    }

    public int getX() {
        return x;
    }

    public int getY() {
        return y;
    }

    /** The stacks this slot offers, in the order they were added. */
    public List<ItemStack> getIngredients() {
        return Collections.unmodifiableList(ingredients);
    }

    @Override
    public String toString() {
        return role + " slot at (" + x + ", " + y + ") " + ingredients;
    }
}
