// Stand-in for NeoForge's InvWrapper: a container's slots as an item handler.
package net.neoforged.neoforge.items.wrapper;

import net.minecraft.world.Container;
import net.minecraft.world.item.ItemStack;
import net.neoforged.neoforge.items.IItemHandler;

public class InvWrapper implements IItemHandler {
    private final Container inv;

    public InvWrapper(Container inv) { this.inv = inv; }

    @Override public int getSlots() { return inv.getContainerSize(); }

    @Override public ItemStack getStackInSlot(int slot) { return inv.getItem(slot); }

    @Override public ItemStack insertItem(int slot, ItemStack stack, boolean simulate) {
        ItemStack in = inv.getItem(slot);
        if (stack.isEmpty() || !inv.canPlaceItem(slot, stack) || !in.isEmpty() && !ItemStack.isSameItemSameComponents(in, stack)) return stack;
        int count = Math.min(stack.getCount(), Math.min(inv.getMaxStackSize(), stack.getMaxStackSize()) - in.getCount());
        if (count <= 0) return stack;
        // Unlike NeoForge's InvWrapper, which also calls the container's setChanged after a real
        // insert or extract, this stub never calls it.
        if (!simulate) inv.setItem(slot, stack.copyWithCount(in.getCount() + count));
        return count == stack.getCount() ? ItemStack.EMPTY : stack.copyWithCount(stack.getCount() - count);
    }

    @Override public ItemStack extractItem(int slot, int amount, boolean simulate) {
        ItemStack in = inv.getItem(slot);
        if (in.isEmpty() || amount <= 0) return ItemStack.EMPTY;
        return simulate ? in.copyWithCount(Math.min(amount, in.getCount())) : inv.removeItem(slot, amount);
    }
}
