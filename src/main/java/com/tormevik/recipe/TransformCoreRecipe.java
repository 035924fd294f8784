package com.tormevik.recipe;

import com.tormevik.item.MobDnaItem;
import com.tormevik.registry.ModComponents;
import com.tormevik.registry.ModItems;
import com.tormevik.registry.ModRecipes;

import net.minecraft.core.HolderLookup;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.crafting.CraftingBookCategory;
import net.minecraft.world.item.crafting.CraftingInput;
import net.minecraft.world.item.crafting.CustomRecipe;
import net.minecraft.world.item.crafting.RecipeSerializer;
import net.minecraft.world.level.Level;

/**
 * Crafts a {@code transformation_core} bound to a mob from four identical mob DNA
 * items, an empty core, a nether star and diamonds.
 * Shape (3x3):
 *  Row1:  mob dna | diamond | mob dna
 *  Row2:  diamond | empty_core | diamond
 *  Row3:  mob dna | nether_star | mob dna
 */
public class TransformCoreRecipe extends CustomRecipe {

    public TransformCoreRecipe(CraftingBookCategory category) {
        super(category);
    }

    private static boolean is(ItemStack stack, Item item) {
        return stack.is(item);
    }

    /**
     * Returns the bound mob id, or "" when the grid does not match. matches relies on "" meaning
     * no match.
     */
    private static String match(CraftingInput container) {
        if (container.width() != 3 || container.height() != 3) return "";
        // Slots are row-major: 0-2 top row, 3-5 middle, 6-8 bottom.
        if (!is(container.getItem(1), Items.DIAMOND)) return "";
        if (!is(container.getItem(3), Items.DIAMOND)) return "";
        if (!is(container.getItem(5), Items.DIAMOND)) return "";
        if (!is(container.getItem(4), ModItems.EMPTY_CORE.get())) return "";
        if (!is(container.getItem(7), Items.NETHER_STAR)) return "";
        // The top-left slot decides the mob. Corners 2, 6 and 8 must hold the same item, so mixed
        // DNA fails.
        Item mob = container.getItem(0).getItem();
        if (!(mob instanceof MobDnaItem)) return "";
        for (int idx : new int[]{2, 6, 8}) {
            if (container.getItem(idx).getItem() != mob) return "";
        }
        // <namespace>:mob_dna_<name> → <namespace>:<name>
        ResourceLocation rl = BuiltInRegistries.ITEM.getKey(mob);
        // The first eight characters are dropped, so every MobDnaItem's path must start with
        // mob_dna_. Example: tormevik:mob_dna_spider becomes tormevik:spider.
        return rl.getNamespace() + ":" + rl.getPath().substring("mob_dna_".length());
    }

    @Override
    public boolean matches(CraftingInput container, Level level) {
        return !match(container).isEmpty();
    }

    @Override
    public ItemStack assemble(CraftingInput container, HolderLookup.Provider access) {
        ItemStack result = new ItemStack(ModItems.TRANSFORMATION_CORE.get());
        // assemble receives only the input, so match runs again to recover the id.
        result.set(ModComponents.DNA_ID.get(), match(container));
        return result;
    }

    @Override
    public boolean canCraftInDimensions(int width, int height) {
        // Larger grids pass this check, but match still accepts only an exact 3x3 input.
        return width >= 3 && height >= 3;
    }

    @Override
    public RecipeSerializer<?> getSerializer() {
        return ModRecipes.TRANSFORM_CORE.get();
    }
}
