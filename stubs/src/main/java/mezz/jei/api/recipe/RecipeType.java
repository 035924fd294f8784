// Stand-in for JEI's RecipeType: a value naming a kind of recipe by its id and the class of its recipes.
package mezz.jei.api.recipe;

import java.util.Objects;

import net.minecraft.resources.ResourceLocation;

/**
 * Unlike JEI's RecipeType, this stub has no getUid or getRecipeClass accessors.
 */
public final class RecipeType<T> {
    private final ResourceLocation uid;
    private final Class<? extends T> recipeClass;

    public RecipeType(ResourceLocation uid, Class<? extends T> recipeClass) {
        this.uid = Objects.requireNonNull(uid, "uid");
        this.recipeClass = Objects.requireNonNull(recipeClass, "recipeClass");
    }

    public static <T> RecipeType<T> create(String namespace, String path, Class<? extends T> recipeClass) {
        return new RecipeType<>(ResourceLocation.fromNamespaceAndPath(namespace, path), recipeClass);
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof RecipeType<?> other && uid.equals(other.uid) && recipeClass.equals(other.recipeClass);
    }

    @Override
    public int hashCode() {
        return 31 * uid.hashCode() + recipeClass.hashCode();
    }

    @Override
    public String toString() {
        return "RecipeType[" + uid + ", " + recipeClass.getName() + "]";
    }
}
