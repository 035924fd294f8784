// Stand-in-only class (not part of JEI's API): an IRecipeLayoutBuilder that keeps the slots a category or extension added.
package mezz.jei.api.standin;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import mezz.jei.api.gui.builder.IRecipeLayoutBuilder;
import mezz.jei.api.gui.builder.IRecipeSlotBuilder;
import mezz.jei.api.recipe.RecipeIngredientRole;

public final class RecordingRecipeLayoutBuilder implements IRecipeLayoutBuilder {

    private final List<RecordingRecipeSlot> slots = new ArrayList<>();

    @Override
    public IRecipeSlotBuilder addSlot(RecipeIngredientRole role, int x, int y) {
        RecordingRecipeSlot slot = new RecordingRecipeSlot(role, x, y);
        slots.add(slot);
        return slot;
    }

    /** Every slot added, in order. */
    public List<RecordingRecipeSlot> getSlots() {
        return Collections.unmodifiableList(slots);
    }

    /** The slots added with the given role, in order. */
    public List<RecordingRecipeSlot> getSlots(RecipeIngredientRole role) {
        List<RecordingRecipeSlot> out = new ArrayList<>();
        for (RecordingRecipeSlot slot : slots) {
            if (slot.getRole() == role) out.add(slot);
        }
        return out;
    }
}
