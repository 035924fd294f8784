// Stand-in for NeoForge's ItemHandlerHelper: inserting a stack across an item handler's slots.
package net.neoforged.neoforge.items;

import net.minecraft.world.item.ItemStack;

public final class ItemHandlerHelper {
    private ItemHandlerHelper() {}

    /** Fills the slots holding the same item first, then empty slots; returns what did not fit. */
    public static ItemStack insertItemStacked(IItemHandler handler, ItemStack stack, boolean simulate) {
        for (int pass = 0; pass < 2; pass++) {
            for (int i = 0; i < handler.getSlots() && !stack.isEmpty(); i++) {
                ItemStack in = handler.getStackInSlot(i);
                if (pass == 0 ? !in.isEmpty() && ItemStack.isSameItemSameComponents(in, stack) : in.isEmpty()) {
                    stack = handler.insertItem(i, stack, simulate);
                }
            }
        }
        return stack;
    }
}
