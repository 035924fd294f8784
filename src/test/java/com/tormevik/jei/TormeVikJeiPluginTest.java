/*
 * Runs TormeVikJeiPlugin through JeiPluginRunner and inspects what it registers: one extraction
 * recipe per loaded DNA definition with the extraction station as catalyst, a category that lays
 * out sample in and DNA out, and a crafting extension that turns the transform_core recipe into a
 * 3 by 3 grid with one core output per DNA. Each test calls TestHost.host() first so items,
 * configs and recipes exist before the plugin runs.
 */
package com.tormevik.jei;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.tormevik.TestHost;
import com.tormevik.data.MobDnaConfigManager;
import com.tormevik.recipe.TransformCoreRecipe;
import com.tormevik.registry.ModComponents;
import com.tormevik.registry.ModItems;

import java.util.List;

import mezz.jei.api.recipe.RecipeIngredientRole;
import mezz.jei.api.standin.EmptyFocusGroup;
import mezz.jei.api.standin.JeiPluginRunner;
import mezz.jei.api.standin.RecordingRecipeLayoutBuilder;
import mezz.jei.api.standin.RecordingRecipeSlot;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.crafting.RecipeHolder;

import org.junit.jupiter.api.Test;

class TormeVikJeiPluginTest {

    @Test
    void extractionRecipePerDefinitionWithTheStationAsCatalyst() {
        TestHost.host();
        JeiPluginRunner jei = JeiPluginRunner.run(TormeVikJeiPlugin.class);

        List<ExtractionRecipeJei> recipes = jei.recipes.getRecipes(ExtractionCategory.RECIPE_TYPE);
        // One recipe per definition, so the two counts match.
        assertEquals(MobDnaConfigManager.all().size(), recipes.size());
        ExtractionRecipeJei spider = recipes.stream()
                .filter(r -> r.input.is(ModItems.BLOOD_SAMPLE_SPIDER.get())).findFirst().orElseThrow();
        assertTrue(spider.output.is(ModItems.MOB_DNA_SPIDER.get()));
        // Processing time is copied from the definition's extraction.processing_time_ticks.
        assertEquals(MobDnaConfigManager.get("tormevik:spider").extraction.processing_time_ticks, spider.timeTicks);
        assertTrue(jei.catalysts.getCatalysts(ExtractionCategory.RECIPE_TYPE).get(0).is(ModItems.EXTRACTION_STATION_ITEM.get()));

        var category = jei.categories.getCategory(ExtractionCategory.RECIPE_TYPE);
        assertEquals("Extraction Station", category.getTitle().getString());
        RecordingRecipeLayoutBuilder layout = new RecordingRecipeLayoutBuilder();
        // setRecipe fills the recording builder, which lists slots by role; EmptyFocusGroup means
        // no focus narrows the ingredients.
        category.setRecipe(layout, spider, EmptyFocusGroup.INSTANCE);
        assertTrue(layout.getSlots(RecipeIngredientRole.INPUT).get(0).getIngredients().get(0).is(ModItems.BLOOD_SAMPLE_SPIDER.get()));
        assertTrue(layout.getSlots(RecipeIngredientRole.OUTPUT).get(0).getIngredients().get(0).is(ModItems.MOB_DNA_SPIDER.get()));
    }

    @Test
    void coreExtensionLaysOutTheGridAndOneCorePerDna() {
        TestHost.host();
        JeiPluginRunner jei = JeiPluginRunner.run(TormeVikJeiPlugin.class);
        RecipeHolder<TransformCoreRecipe> holder = new RecipeHolder<>(
                ResourceLocation.parse("tormevik:transform_core"),
                (TransformCoreRecipe) TestHost.host().recipe(ResourceLocation.parse("tormevik:transform_core")));

        RecordingRecipeLayoutBuilder layout = jei.vanillaExtensions.getCraftingCategory().layOut(TransformCoreRecipe.class, holder);
        List<RecordingRecipeSlot> inputs = layout.getSlots(RecipeIngredientRole.INPUT);
        // Slots are read row by row, so indices 0, 2, 6 and 8 are the corners, 4 the centre and 7
        // the bottom middle.
        assertEquals(9, inputs.size());
        for (int corner : new int[]{0, 2, 6, 8}) {
            // Each corner lists many DNA items, zombie among them.
            assertTrue(inputs.get(corner).getIngredients().stream().anyMatch(s -> s.is(ModItems.MOB_DNA_ZOMBIE.get())));
        }
        for (int side : new int[]{1, 3, 5}) assertTrue(inputs.get(side).getIngredients().get(0).is(Items.DIAMOND));
        assertTrue(inputs.get(4).getIngredients().get(0).is(ModItems.EMPTY_CORE.get()));
        assertTrue(inputs.get(7).getIngredients().get(0).is(Items.NETHER_STAR));

        List<ItemStack> cores = layout.getSlots(RecipeIngredientRole.OUTPUT).get(0).getIngredients();
        // One output core per DNA option in the corner, so the lists match in size; the asserted
        // 63 pins that count for the loaded definitions.
        assertEquals(inputs.get(0).getIngredients().size(), cores.size());
        assertTrue(cores.stream().anyMatch(c -> "tormevik:zombie".equals(c.get(ModComponents.DNA_ID.get()))));
        assertEquals(63, cores.size());
    }
}
