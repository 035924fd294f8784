// Stand-in for JEI's IDrawable: something a recipe view draws, with a width and height in GUI pixels.
package mezz.jei.api.gui.drawable;

public interface IDrawable {

    int getWidth();

    int getHeight();
}
