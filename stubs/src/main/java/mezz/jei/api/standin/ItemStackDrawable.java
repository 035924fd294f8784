// Stand-in-only class (not part of JEI's API): the drawable IGuiHelper.createDrawableItemStack gives, a 16x16 item icon holding its stack.
package mezz.jei.api.standin;

import mezz.jei.api.gui.drawable.IDrawable;

import net.minecraft.world.item.ItemStack;

public final class ItemStackDrawable implements IDrawable {

    /** Item icons are 16 by 16 GUI pixels. */
    private static final int ICON_SIZE = 16;

    private final ItemStack stack;

    public ItemStackDrawable(ItemStack stack) {
        this.stack = stack;
    }

    public ItemStack getItemStack() {
        return stack;
    }

    @Override
    public int getWidth() {
        return ICON_SIZE;
    }

    @Override
    public int getHeight() {
        return ICON_SIZE;
    }

    @Override
    public String toString() {
        return "ItemStackDrawable[" + stack + "]";
    }
}
