// Stand-in for Minecraft's AbstractContainerMenu: the open screen's slots and synced data on the server side.
package net.minecraft.world.inventory;

import java.util.ArrayList;
import java.util.List;
import net.minecraft.core.NonNullList;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

public abstract class AbstractContainerMenu {
    private final MenuType<?> menuType;
    public final int containerId;
    public final NonNullList<Slot> slots = NonNullList.create();
    /** The data the menu keeps in step with its screen. */
    public final List<ContainerData> dataSlots = new ArrayList<>();

    protected AbstractContainerMenu(MenuType<?> menuType, int containerId) {
        this.menuType = menuType;
        this.containerId = containerId;
    }

    public MenuType<?> getType() { return menuType; }

    public abstract ItemStack quickMoveStack(Player player, int index);

    public abstract boolean stillValid(Player player);

    public boolean clickMenuButton(Player player, int id) { return false; }

    protected Slot addSlot(Slot slot) {
        slot.index = slots.size();
        slots.add(slot);
        return slot;
    }

    protected void addDataSlots(ContainerData data) { dataSlots.add(data); }

    /**
     * Moves the stack into the slots from start (inclusive) to end (exclusive), backwards when reverse: first onto
     * stacks of the same item, then into empty slots that take it. True when anything moved.
     */
    protected boolean moveItemStackTo(ItemStack stack, int start, int end, boolean reverse) {
        boolean moved = false;
        for (int pass = 0; pass < 2; pass++) {
            for (int n = 0; n < end - start && !stack.isEmpty(); n++) {
                Slot slot = slots.get(reverse ? end - 1 - n : start + n);
                ItemStack in = slot.getItem();
                boolean fits = pass == 0 ? !in.isEmpty() && ItemStack.isSameItemSameComponents(in, stack) : in.isEmpty() && slot.mayPlace(stack);
                int count = fits ? Math.min(stack.getCount(), slot.getMaxStackSize(stack) - in.getCount()) : 0;
                if (count <= 0) continue;
                slot.set(in.isEmpty() ? stack.copyWithCount(count) : in.copyWithCount(in.getCount() + count));
                stack.shrink(count);
                moved = true;
            }
        }
        return moved;
    }
}
