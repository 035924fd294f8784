// Stand-in for JEI's IRecipeCatalystRegistration: ties a stack (a machine, a workstation) to recipe types it makes.
package mezz.jei.api.registration;

import mezz.jei.api.recipe.RecipeType;

import net.minecraft.world.item.ItemStack;

public interface IRecipeCatalystRegistration {

    void addRecipeCatalyst(ItemStack catalyst, RecipeType<?>... recipeTypes);
}
