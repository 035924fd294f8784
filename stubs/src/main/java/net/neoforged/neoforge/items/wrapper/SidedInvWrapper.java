// Stand-in for NeoForge's SidedInvWrapper: the slots a worldly container opens to one face, as an item handler that
// asks the container whether each item may go in or come out through that face.
package net.neoforged.neoforge.items.wrapper;

import net.minecraft.core.Direction;
import net.minecraft.world.WorldlyContainer;
import net.minecraft.world.item.ItemStack;
import net.neoforged.neoforge.items.IItemHandler;

public class SidedInvWrapper implements IItemHandler {
    private final WorldlyContainer inv;
    private final Direction side;
    private final InvWrapper slots;

    public SidedInvWrapper(WorldlyContainer inv, Direction side) {
        this.inv = inv;
        this.side = side;
        this.slots = new InvWrapper(inv);
    }

    private int slot(int i) { return inv.getSlotsForFace(side)[i]; }

    @Override public int getSlots() { return inv.getSlotsForFace(side).length; }

    @Override public ItemStack getStackInSlot(int i) { return inv.getItem(slot(i)); }

    @Override public ItemStack insertItem(int i, ItemStack stack, boolean simulate) {
        return inv.canPlaceItemThroughFace(slot(i), stack, side) ? slots.insertItem(slot(i), stack, simulate) : stack;
    }

    @Override public ItemStack extractItem(int i, int amount, boolean simulate) {
        ItemStack in = inv.getItem(slot(i));
        return inv.canTakeItemThroughFace(slot(i), in, side) ? slots.extractItem(slot(i), amount, simulate) : ItemStack.EMPTY;
    }
}
