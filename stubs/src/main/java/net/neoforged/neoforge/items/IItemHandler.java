// Stand-in for NeoForge's IItemHandler: item slots that pipes and hoppers insert into and extract from.
package net.neoforged.neoforge.items;

import net.minecraft.world.item.ItemStack;

public interface IItemHandler {
    int getSlots();

    ItemStack getStackInSlot(int slot);

    /** Inserts the stack into the slot and returns what did not fit; simulate changes nothing. */
    ItemStack insertItem(int slot, ItemStack stack, boolean simulate);

    /** Takes up to amount from the slot and returns it; simulate changes nothing. */
    ItemStack extractItem(int slot, int amount, boolean simulate);
}
