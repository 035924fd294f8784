// Stand-in for JEI's IRecipeSlotBuilder: one slot of a recipe layout, filled with the stacks it shows.
package mezz.jei.api.gui.builder;

import net.minecraft.world.item.ItemStack;

public interface IRecipeSlotBuilder {

    /** Adds one stack to the slot's candidates and returns this slot. */
    IRecipeSlotBuilder addItemStack(ItemStack stack);
}
