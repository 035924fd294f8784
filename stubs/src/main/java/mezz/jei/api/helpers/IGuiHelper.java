// Stand-in for JEI's IGuiHelper: makes the drawables a recipe category shows.
package mezz.jei.api.helpers;

import mezz.jei.api.gui.drawable.IDrawable;

import net.minecraft.world.item.ItemStack;

public interface IGuiHelper {

    /** A drawable of the given size that draws nothing. */
    IDrawable createBlankDrawable(int width, int height);

    /** A drawable that shows the given stack as an item icon. */
    IDrawable createDrawableItemStack(ItemStack stack);
}
