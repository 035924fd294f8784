/*
 * Shows extraction recipes in JEI as a 120 by 40 panel with one input slot on the left and one
 * output slot on the right, using the Extraction Station item as the tab icon. The plugin
 * registers this category, its recipes and its catalyst under the same RECIPE_TYPE.
 */
package com.tormevik.jei;

import com.tormevik.registry.ModItems;

import mezz.jei.api.gui.builder.IRecipeLayoutBuilder;
import mezz.jei.api.gui.drawable.IDrawable;
import mezz.jei.api.helpers.IGuiHelper;
import mezz.jei.api.recipe.IFocusGroup;
import mezz.jei.api.recipe.RecipeIngredientRole;
import mezz.jei.api.recipe.RecipeType;
import mezz.jei.api.recipe.category.IRecipeCategory;

import net.minecraft.network.chat.Component;
import net.minecraft.world.item.ItemStack;

public class ExtractionCategory implements IRecipeCategory<ExtractionRecipeJei> {

    /**
     * The id is tormevik:extraction_station; recipes and catalysts registered under this constant
     * show in this category.
     */
    public static final RecipeType<ExtractionRecipeJei> RECIPE_TYPE =
            RecipeType.create("tormevik", "extraction_station", ExtractionRecipeJei.class);

    private final IDrawable background;
    private final IDrawable icon;

    public ExtractionCategory(IGuiHelper guiHelper) {
        // The blank drawable gives the category its 120 by 40 size and draws nothing itself.
        this.background = guiHelper.createBlankDrawable(120, 40);
        this.icon = guiHelper.createDrawableItemStack(new ItemStack(ModItems.EXTRACTION_STATION_ITEM.get()));
    }

    @Override
    public RecipeType<ExtractionRecipeJei> getRecipeType() {
        return RECIPE_TYPE;
    }

    @Override
    public Component getTitle() {
        return Component.translatable("block.tormevik.extraction_station");
    }

    @Override
    public IDrawable getBackground() {
        return background;
    }

    @Override
    public IDrawable getIcon() {
        return icon;
    }

    @Override
    public void setRecipe(IRecipeLayoutBuilder builder, ExtractionRecipeJei recipe, IFocusGroup focuses) {
        // Both slots sit at y 12: the input at x 5 and the output at x 95, near the right edge of
        // the 120-wide panel.
        builder.addSlot(RecipeIngredientRole.INPUT, 5, 12).addItemStack(recipe.input);
        builder.addSlot(RecipeIngredientRole.OUTPUT, 95, 12).addItemStack(recipe.output);
    }
}
