// Stand-in-only class (not part of JEI's API): the drawable IGuiHelper.createBlankDrawable gives, sized and empty.
package mezz.jei.api.standin;

import mezz.jei.api.gui.drawable.IDrawable;

public final class BlankDrawable implements IDrawable {

    private final int width;
    private final int height;

    public BlankDrawable(int width, int height) {
        this.width = width;
        this.height = height;
    }

    @Override
    public int getWidth() {
        return width;
    }

    @Override
    public int getHeight() {
        return height;
    }

    @Override
    public String toString() {
        return "BlankDrawable[" + width + "x" + height + "]";
    }
}
