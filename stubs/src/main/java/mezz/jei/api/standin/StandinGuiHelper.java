// Stand-in-only class (not part of JEI's API): a plain IGuiHelper that returns BlankDrawable and ItemStackDrawable.
package mezz.jei.api.standin;

import mezz.jei.api.gui.drawable.IDrawable;
import mezz.jei.api.helpers.IGuiHelper;

import net.minecraft.world.item.ItemStack;

public final class StandinGuiHelper implements IGuiHelper {

    @Override
    public IDrawable createBlankDrawable(int width, int height) {
        return new BlankDrawable(width, height);
    }

    @Override
    public IDrawable createDrawableItemStack(ItemStack stack) {
        return new ItemStackDrawable(stack);
    }
}
