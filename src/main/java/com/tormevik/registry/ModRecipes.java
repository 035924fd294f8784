package com.tormevik.registry;

import com.tormevik.recipe.TransformCoreRecipe;

import net.minecraft.core.registries.Registries;
import net.minecraft.world.item.crafting.RecipeSerializer;
import net.minecraft.world.item.crafting.SimpleCraftingRecipeSerializer;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredRegister;

/**
 * Registration of DNA Genesis recipe serializers.
 *
 * <p>Uses {@link DeferredRegister} to
 * register {@link RecipeSerializer} entries.</p>
 *
 * <p>Serializer identifiers are used in the {@code "type"} field of
 * recipe JSON files, e.g.:</p>
 * <pre>
 * {
 *   "type": "tormevik:transform_core",
 *   ...
 * }
 * </pre>
 */
public final class ModRecipes {

    /**
     * Holds only static registration fields and is never instantiated.
     */
    private ModRecipes() {}

    /**
     * This namespace becomes the prefix of the recipe "type" id, so it must match the prefix used
     * in the recipe JSON files.
     */
    public static final DeferredRegister<RecipeSerializer<?>> SERIALIZERS =
            DeferredRegister.create(Registries.RECIPE_SERIALIZER, "tormevik");

    /**
     * Custom crafting recipe serializer for {@link TransformCoreRecipe}.
     *
     * <p>Registered as {@code tormevik:transform_core}.</p>
     */
    public static final DeferredHolder<RecipeSerializer<?>, RecipeSerializer<TransformCoreRecipe>>
            TRANSFORM_CORE = SERIALIZERS.register("transform_core",
            () -> new SimpleCraftingRecipeSerializer<>(TransformCoreRecipe::new));
}
