/*
 * Registers client-only pieces on the mod event bus during startup: three key mappings, a cooldown
 * overlay layer above the hotbar, one item color handler for the DNA-tinted items and the
 * extraction station's screen. Each handler runs when NeoForge fires the matching registration
 * event.
 */
package com.tormevik.client;

import com.tormevik.client.gui.CooldownOverlay;
import com.tormevik.client.screen.ExtractionStationScreen;
import com.tormevik.registry.ModItems;
import com.tormevik.registry.ModMenus;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.ItemLike;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.client.event.RegisterColorHandlersEvent;
import net.neoforged.neoforge.client.event.RegisterGuiLayersEvent;
import net.neoforged.neoforge.client.event.RegisterKeyMappingsEvent;
import net.neoforged.neoforge.client.event.RegisterMenuScreensEvent;
import net.neoforged.neoforge.client.gui.VanillaGuiLayers;
import net.neoforged.neoforge.registries.DeferredHolder;

@EventBusSubscriber(modid = "tormevik", bus = EventBusSubscriber.Bus.MOD, value = Dist.CLIENT)
public class ClientModEvents {

    @SubscribeEvent
    public static void onRegisterKeyMappings(RegisterKeyMappingsEvent event) {
        event.register(KeyBindings.ACTIVATE_POWER);
        event.register(KeyBindings.OPEN_DNA_SCREEN);
        event.register(KeyBindings.TOGGLE_TRANSFORM);
    }

    @SubscribeEvent
    public static void onRegisterGuiLayers(RegisterGuiLayersEvent event) {
        // The layer id tormevik:cooldown must be unique among GUI layers, and registerAbove draws
        // the layer after the vanilla hotbar so that it appears on top.
        event.registerAbove(
                VanillaGuiLayers.HOTBAR,
                ResourceLocation.fromNamespaceAndPath("tormevik", "cooldown"),
                CooldownOverlay.INSTANCE
        );
    }

    @SubscribeEvent
    public static void onRegisterColorHandlers(RegisterColorHandlersEvent.Item event) {
        // The serum and the core are added by hand because their paths lack the mob_dna_ and
        // blood_sample_ prefixes the loop filters on.
        List<ItemLike> tinted = new ArrayList<>();
        tinted.add(ModItems.PURIFYING_SERUM.get());
        tinted.add(ModItems.TRANSFORMATION_CORE.get());
        // Scans every entry in the mod's item register, so each DNA or blood sample item gets the
        // tint without being listed by name.
        for (DeferredHolder<Item, ? extends Item> entry : ModItems.ITEMS.getEntries()) {
            String path = entry.getId().getPath();
            if (!path.startsWith("mob_dna_") && !path.startsWith("blood_sample_")) {
                continue;
            }
            tinted.add(entry.get());
        }
        // A single DnaItemColors instance serves all collected items, registered together in one
        // call.
        event.register(new DnaItemColors(), tinted.toArray(new ItemLike[0]));
    }

    @SubscribeEvent
    public static void onRegisterScreens(RegisterMenuScreensEvent event) {
        // Binds the menu type to a factory that builds the screen whenever an extraction station
        // menu of that type is opened on this client.
        event.register(ModMenus.EXTRACTION_STATION.get(),
                (menu, inventory, title) -> new ExtractionStationScreen(menu, inventory, title));
    }
}
