// Stand-in-only class (not part of JEI's API): an IFocusGroup with nothing looked up, for laying out recipes in tests.
package mezz.jei.api.standin;

import mezz.jei.api.recipe.IFocusGroup;

public final class EmptyFocusGroup implements IFocusGroup {

    public static final EmptyFocusGroup INSTANCE = new EmptyFocusGroup();

    private EmptyFocusGroup() {
    }
}
