package com.tormevik;

import com.tormevik.capability.CapabilityRegistry;
import com.tormevik.data.MobDnaConfigManager;
import com.tormevik.network.NetworkHandler;
import com.tormevik.registry.ModComponents;

import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.common.Mod;
import net.neoforged.fml.config.ModConfig;
import net.neoforged.fml.event.lifecycle.FMLCommonSetupEvent;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.server.ServerStartingEvent;

/** The mod's entry point: registers its registries, configs and listeners. */
@Mod("tormevik")
public class TormeVik {
    public static final String MODID = "tormevik";

    public TormeVik(IEventBus modEventBus, ModContainer modContainer) {
        ModComponents.COMPONENTS.register(modEventBus);
        CapabilityRegistry.ATTACHMENTS.register(modEventBus);

        modContainer.registerConfig(ModConfig.Type.SERVER, Config.SPEC);
        modContainer.registerConfig(ModConfig.Type.CLIENT, ClientConfig.SPEC);

        modEventBus.addListener(NetworkHandler::register);
        modEventBus.addListener(this::commonSetup);
        NeoForge.EVENT_BUS.addListener(this::onServerStarting);
    }

    private void commonSetup(FMLCommonSetupEvent event) {
        event.enqueueWork(MobDnaConfigManager::loadAll);
    }

    /** Reloads the definitions once the server config, with its mission multiplier, is loaded. */
    private void onServerStarting(ServerStartingEvent event) {
        MobDnaConfigManager.loadAll();
    }
}
