// Stand-in for JEI's IVanillaCategoryExtensionRegistration: gives plugins the vanilla categories they can extend.
package mezz.jei.api.registration;

import mezz.jei.api.recipe.category.extensions.vanilla.crafting.IExtendableCraftingCategory;

public interface IVanillaCategoryExtensionRegistration {

    IExtendableCraftingCategory getCraftingCategory();
}
