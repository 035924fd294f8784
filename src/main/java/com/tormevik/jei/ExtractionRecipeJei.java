package com.tormevik.jei;

import net.minecraft.world.item.ItemStack;

/** JEI representation of an extraction: blood sample + Extraction Station -> Mob DNA. */
public class ExtractionRecipeJei {

    public final ItemStack input;
    public final ItemStack output;
    /**
     * Processing time in ticks, taken from the definition's processing_time_ticks.
     */
    public final int timeTicks;

    public ExtractionRecipeJei(ItemStack input, ItemStack output, int timeTicks) {
        this.input = input;
        this.output = output;
        this.timeTicks = timeTicks;
    }
}
