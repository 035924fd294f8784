package com.tormevik.jei;

import com.tormevik.data.MobDnaConfigManager;
import com.tormevik.data.MobDnaDefinition;
import com.tormevik.recipe.TransformCoreRecipe;
import com.tormevik.registry.ModItems;

import java.util.ArrayList;
import java.util.List;

import mezz.jei.api.IModPlugin;
import mezz.jei.api.JeiPlugin;
import mezz.jei.api.registration.IRecipeCatalystRegistration;
import mezz.jei.api.registration.IRecipeCategoryRegistration;
import mezz.jei.api.registration.IRecipeRegistration;
import mezz.jei.api.registration.IVanillaCategoryExtensionRegistration;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;

@JeiPlugin
public class TormeVikJeiPlugin implements IModPlugin {

    /**
     * The plugin id lives under the mod's own namespace so JEI can tell this plugin apart from
     * other mods' plugins.
     */
    private static final ResourceLocation PLUGIN_ID =
            ResourceLocation.fromNamespaceAndPath("tormevik", "jei_plugin");

    @Override
    public ResourceLocation getPluginUid() {
        return PLUGIN_ID;
    }

    @Override
    public void registerCategories(IRecipeCategoryRegistration registration) {
        registration.addRecipeCategories(
                new ExtractionCategory(registration.getJeiHelpers().getGuiHelper()));
    }

    @Override
    public void registerVanillaCategoryExtensions(IVanillaCategoryExtensionRegistration registration) {
        // Transformation core recipes are shown in the vanilla crafting category through an
        // extension, not in a category of their own.
        registration.getCraftingCategory().addExtension(
                TransformCoreRecipe.class, new TransformCoreCraftingExtension());
    }

    @Override
    public void registerRecipeCatalysts(IRecipeCatalystRegistration registration) {
        // Ties the extraction station item to the extraction category, so looking up the station
        // in JEI lists these recipes.
        registration.addRecipeCatalyst(
                new ItemStack(ModItems.EXTRACTION_STATION_ITEM.get()),
                ExtractionCategory.RECIPE_TYPE);
    }

    @Override
    public void registerRecipes(IRecipeRegistration registration) {
        List<ExtractionRecipeJei> recipes = new ArrayList<>();
        for (MobDnaDefinition def : MobDnaConfigManager.all()) {
            // Drops the namespace from the DNA id, so "tormevik:zombie" becomes "zombie". An id
            // without ':' is used whole, since indexOf gives -1 and adding 1 gives 0.
            String key = def.dna_id.substring(def.dna_id.indexOf(':') + 1);
            // Items are found by naming convention in the tormevik namespace, whatever namespace
            // the DNA id had.
            Item input = BuiltInRegistries.ITEM.get(ResourceLocation.fromNamespaceAndPath(
                    "tormevik", "blood_sample_" + key));
            Item output = BuiltInRegistries.ITEM.get(ResourceLocation.fromNamespaceAndPath(
                    "tormevik", "mob_dna_" + key));
            // A definition whose sample or DNA item is not found (the defaulted registry gives air) is left out.
            if (input == Items.AIR || output == Items.AIR) continue;
            recipes.add(new ExtractionRecipeJei(new ItemStack(input), new ItemStack(output),
                    def.extraction.processing_time_ticks));
        }
        registration.addRecipes(ExtractionCategory.RECIPE_TYPE, recipes);
    }
}
