// Stand-in-only class (not part of JEI's API): an IRecipeCatalystRegistration that keeps the catalyst stacks per recipe type.
package mezz.jei.api.standin;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import mezz.jei.api.recipe.RecipeType;
import mezz.jei.api.registration.IRecipeCatalystRegistration;

import net.minecraft.world.item.ItemStack;

public final class RecordingRecipeCatalystRegistration implements IRecipeCatalystRegistration {

    private final Map<RecipeType<?>, List<ItemStack>> catalysts = new LinkedHashMap<>();

    @Override
    public void addRecipeCatalyst(ItemStack catalyst, RecipeType<?>... recipeTypes) {
        for (RecipeType<?> type : recipeTypes) {
            catalysts.computeIfAbsent(type, t -> new ArrayList<>()).add(catalyst);
        }
    }

    /** The catalyst stacks added for the given type, in order; empty if none were. */
    public List<ItemStack> getCatalysts(RecipeType<?> recipeType) {
        List<ItemStack> list = catalysts.get(recipeType);
        return list == null ? List.of() : Collections.unmodifiableList(list);
    }
}
