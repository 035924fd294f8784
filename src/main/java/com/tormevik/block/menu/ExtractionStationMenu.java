package com.tormevik.block.menu;

import com.tormevik.block.entity.ExtractionStationBlockEntity;
import com.tormevik.registry.ModMenus;

import net.minecraft.world.Container;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.ContainerData;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.ItemStack;

/**
 * The Extraction Station's menu: the input slot (blood samples only), the take-only output slot,
 * then the player's inventory. Tracks the station's eight data values: progress, max progress
 * and the six side modes.
 */
public class ExtractionStationMenu extends AbstractContainerMenu {

    /** Slots 0 (input) and 1 (output) belong to the station; the player's inventory follows. */
    private static final int STATION_SLOTS = 2;

    private final Container container;
    private final ContainerData data;

    public ExtractionStationMenu(int windowId, Inventory playerInventory, Container container, ContainerData data) {
        super(ModMenus.EXTRACTION_STATION.get(), windowId);
        this.container = container;
        this.data = data;

        addSlot(new Slot(container, 0, 56, 35) {
            @Override
            public boolean mayPlace(ItemStack stack) {
                return ExtractionStationBlockEntity.isBloodSample(stack);
            }
        });
        addSlot(new Slot(container, 1, 116, 35) {
            @Override
            public boolean mayPlace(ItemStack stack) {
                return false;
            }
        });
        for (int row = 0; row < 3; row++) {
            for (int col = 0; col < 9; col++) {
                addSlot(new Slot(playerInventory, 9 + row * 9 + col, 8 + col * 18, 84 + row * 18));
            }
        }
        for (int col = 0; col < 9; col++) {
            addSlot(new Slot(playerInventory, col, 8 + col * 18, 142));
        }
        addDataSlots(data);
    }

    /** Shift-click: station slots move to the player's inventory, inventory items to the input slot. */
    @Override
    public ItemStack quickMoveStack(Player player, int index) {
        Slot slot = slots.get(index);
        if (!slot.hasItem()) {
            return ItemStack.EMPTY;
        }
        ItemStack stack = slot.getItem();
        ItemStack original = stack.copy();
        boolean moved = index < STATION_SLOTS
                ? moveItemStackTo(stack, STATION_SLOTS, slots.size(), true)
                : slots.get(0).mayPlace(stack) && moveItemStackTo(stack, 0, 1, false);
        if (!moved) {
            return ItemStack.EMPTY;
        }
        if (stack.isEmpty()) {
            slot.set(ItemStack.EMPTY);
        } else {
            slot.setChanged();
        }
        return original;
    }

    @Override
    public boolean stillValid(Player player) {
        return container.stillValid(player);
    }

    /** Button {@code side} (0..5) moves that side to its next mode; the block entity wraps the value to 0..3. */
    @Override
    public boolean clickMenuButton(Player player, int side) {
        if (side < 0 || side >= ExtractionStationBlockEntity.SIDE_COUNT) {
            return false;
        }
        data.set(2 + side, data.get(2 + side) + 1);
        return true;
    }

    public int getProgress() {
        return data.get(0);
    }

    public int getMaxProgress() {
        return data.get(1);
    }

    /** The mode of a side (0=bottom, 1=top, 2=front, 3=back, 4=left, 5=right), one of the block entity's MODE_ values. */
    public int getSideMode(int side) {
        return data.get(2 + side);
    }
}
