package com.tormevik;

import com.tormevik.capability.CapabilityRegistry;
import com.tormevik.data.MobDnaConfigManager;
import com.tormevik.network.NetworkHandler;
import com.tormevik.registry.ModBlockEntities;
import com.tormevik.registry.ModBlocks;
import com.tormevik.registry.ModComponents;
import com.tormevik.registry.ModCreativeTabs;
import com.tormevik.registry.ModItems;
import com.tormevik.registry.ModMenus;
import com.tormevik.registry.ModRecipes;

import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.common.Mod;
import net.neoforged.fml.config.ModConfig;
import net.neoforged.fml.event.lifecycle.FMLCommonSetupEvent;
import net.neoforged.neoforge.capabilities.Capabilities;
import net.neoforged.neoforge.capabilities.RegisterCapabilitiesEvent;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.server.ServerStartingEvent;
import net.neoforged.neoforge.items.wrapper.SidedInvWrapper;

/** The mod's entry point: registers its registries, configs and listeners. */
@Mod("tormevik")
public class TormeVik {
    public static final String MODID = "tormevik";

    public TormeVik(IEventBus modEventBus, ModContainer modContainer) {
        ModBlocks.BLOCKS.register(modEventBus);
        ModItems.ITEMS.register(modEventBus);
        ModBlockEntities.BLOCK_ENTITIES.register(modEventBus);
        ModMenus.MENUS.register(modEventBus);
        ModRecipes.SERIALIZERS.register(modEventBus);
        ModCreativeTabs.CREATIVE_MODE_TABS.register(modEventBus);
        ModComponents.COMPONENTS.register(modEventBus);
        CapabilityRegistry.ATTACHMENTS.register(modEventBus);

        modContainer.registerConfig(ModConfig.Type.SERVER, Config.SPEC);
        modContainer.registerConfig(ModConfig.Type.CLIENT, ClientConfig.SPEC);

        modEventBus.addListener(NetworkHandler::register);
        modEventBus.addListener(this::commonSetup);
        modEventBus.addListener(this::registerCapabilities);
        NeoForge.EVENT_BUS.addListener(this::onServerStarting);
    }

    private void commonSetup(FMLCommonSetupEvent event) {
        event.enqueueWork(MobDnaConfigManager::loadAll);
    }

    /** Hoppers and pipes reach the station through its sided inventory, per the side they touch. */
    private void registerCapabilities(RegisterCapabilitiesEvent event) {
        event.registerBlockEntity(Capabilities.ItemHandler.BLOCK, ModBlockEntities.EXTRACTION_STATION.get(),
                (station, side) -> new SidedInvWrapper(station, side));
    }

    /** Reloads the definitions once the server config, with its mission multiplier, is loaded. */
    private void onServerStarting(ServerStartingEvent event) {
        MobDnaConfigManager.loadAll();
    }
}
