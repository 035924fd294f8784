// Stand-in-only class (not part of JEI's API): an IVanillaCategoryExtensionRegistration whose crafting category records its extensions.
package mezz.jei.api.standin;

import mezz.jei.api.registration.IVanillaCategoryExtensionRegistration;

public final class RecordingVanillaCategoryExtensionRegistration implements IVanillaCategoryExtensionRegistration {

    private final RecordingCraftingCategory craftingCategory = new RecordingCraftingCategory();

    @Override
    public RecordingCraftingCategory getCraftingCategory() {
        return craftingCategory;
    }
}
