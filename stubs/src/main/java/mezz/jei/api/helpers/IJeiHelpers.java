// Stand-in for JEI's IJeiHelpers: hands out the GUI helper that categories build their drawables with.
package mezz.jei.api.helpers;

public interface IJeiHelpers {

    IGuiHelper getGuiHelper();
}
