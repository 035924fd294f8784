// Stand-in-only class (not part of JEI's API): a plain IJeiHelpers holding one IGuiHelper.
package mezz.jei.api.standin;

import mezz.jei.api.helpers.IGuiHelper;
import mezz.jei.api.helpers.IJeiHelpers;

public final class StandinJeiHelpers implements IJeiHelpers {

    private final IGuiHelper guiHelper;

    public StandinJeiHelpers() {
        this(new StandinGuiHelper());
    }

    public StandinJeiHelpers(IGuiHelper guiHelper) {
        this.guiHelper = guiHelper;
    }

    @Override
    public IGuiHelper getGuiHelper() {
        return guiHelper;
    }
}
