package com.tormevik.registry;

import com.tormevik.block.menu.ExtractionStationMenu;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.world.SimpleContainer;
import net.minecraft.world.inventory.MenuType;
import net.minecraft.world.inventory.SimpleContainerData;
import net.neoforged.neoforge.common.extensions.IMenuTypeExtension;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredRegister;

/**
 * Registration of DNA Genesis menu (container) types.
 *
 * <p>Uses {@link IMenuTypeExtension#create} to register a {@link MenuType}
 * that constructs {@link ExtractionStationMenu} instances with in-memory
 * {@link SimpleContainer} and {@link SimpleContainerData} backings.</p>
 */
public final class ModMenus {

    /**
     * Holds only static registration fields and is never instantiated.
     */
    private ModMenus() {}

    /**
     * Registered under the "tormevik" namespace, so the menu id is
     * tormevik:extraction_station.
     */
    public static final DeferredRegister<MenuType<?>> MENUS =
            DeferredRegister.create(BuiltInRegistries.MENU, "tormevik");

    /**
     * Menu type for the {@link ExtractionStationMenu}.
     *
     * <p>The factory lambda creates a menu with a 2-slot
     * {@link SimpleContainer} and an 8-element {@link SimpleContainerData}.
     * The {@link MenuType} is registered via {@link IMenuTypeExtension#create}
     * so that the menu can be created from an open-container packet.</p>
     *
     * <p>The instance is registered with the {@link DeferredRegister} and accessed
     * via {@link DeferredHolder#get()} at runtime.</p>
     */
    public static final DeferredHolder<MenuType<?>, MenuType<ExtractionStationMenu>>
            EXTRACTION_STATION = MENUS.register("extraction_station",
            () -> IMenuTypeExtension.create((windowId, inv, data) -> {
                // This factory runs on the client when the open-menu packet arrives. The container
                // is a local placeholder that the server fills by slot index, so its size of 2
                // must equal the slot count of the server-side container.
                SimpleContainer inputContainer = new SimpleContainer(2);
                // The 8 data values are also synced by index, so this count must match the data
                // the server-side menu tracks.
                SimpleContainerData inputData = new SimpleContainerData(8);
                return new ExtractionStationMenu(
                        windowId, inv, inputContainer, inputData);
            }));
}
