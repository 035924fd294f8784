/*
 * Wires the mod into NeoForge when it is constructed. The deferred registers for blocks, items,
 * block entities, menus, recipe serializers, creative tabs, data components and attachments are
 * hooked to the mod event bus. The server and client configs and the network listener are
 * registered, and each power and kit bootstrap() is called so its class loads. Later, common setup
 * queues a load of the mob DNA definitions, capability registration gives the station block entity
 * an item handler, and each server start loads the definitions again.
 */
package com.tormevik;

import com.tormevik.capability.CapabilityRegistry;
import com.tormevik.data.MobDnaConfigManager;
import com.tormevik.network.NetworkHandler;
import com.tormevik.power.AllayPowers;
import com.tormevik.power.ArchetypePowers;
import com.tormevik.power.AxolotlPowers;
import com.tormevik.power.BatPowers;
import com.tormevik.power.BeePowers;
import com.tormevik.power.CamelPowers;
import com.tormevik.power.CatPowers;
import com.tormevik.power.CaveSpiderPowers;
import com.tormevik.power.ChickenPowers;
import com.tormevik.power.CowPowers;
import com.tormevik.power.CreeperPowers;
import com.tormevik.power.DolphinPowers;
import com.tormevik.power.DonkeyPowers;
import com.tormevik.power.ElderGuardianPowers;
import com.tormevik.power.EndermanPowers;
import com.tormevik.power.EndermitePowers;
import com.tormevik.power.EvokerPowers;
import com.tormevik.power.FoxPowers;
import com.tormevik.power.FrogPowers;
import com.tormevik.power.GuardianPowers;
import com.tormevik.power.HoglinPowers;
import com.tormevik.power.HorsePowers;
import com.tormevik.power.HuskPowers;
import com.tormevik.power.IronGolemPowers;
import com.tormevik.power.LlamaPowers;
import com.tormevik.power.MagmaCubePowers;
import com.tormevik.power.ParrotPowers;
import com.tormevik.power.PhantomPowers;
import com.tormevik.power.PigPowers;
import com.tormevik.power.PiglinPowers;
import com.tormevik.power.PolarBearPowers;
import com.tormevik.power.RabbitPowers;
import com.tormevik.power.RavagerPowers;
import com.tormevik.power.SheepPowers;
import com.tormevik.power.ShulkerPowers;
import com.tormevik.power.SilverfishPowers;
import com.tormevik.power.SkeletonPowers;
import com.tormevik.power.SlimePowers;
import com.tormevik.power.SpiderPowers;
import com.tormevik.power.SquidPowers;
import com.tormevik.power.StrayPowers;
import com.tormevik.power.StriderPowers;
import com.tormevik.power.TurtlePowers;
import com.tormevik.power.WardenPowers;
import com.tormevik.power.WitchPowers;
import com.tormevik.power.WitherPowers;
import com.tormevik.power.WitherSkeletonPowers;
import com.tormevik.power.WolfPowers;
import com.tormevik.power.ZoglinPowers;
import com.tormevik.power.ZombiePowers;
import com.tormevik.power.ZombieVillagerPowers;
import com.tormevik.power.ZombifiedPiglinPowers;
import com.tormevik.power.kit.BossKit;
import com.tormevik.power.kit.LivestockKit;
import com.tormevik.power.kit.MagicKit;
import com.tormevik.power.kit.NetherKit;
import com.tormevik.power.kit.SkyAndSeaKit;
import com.tormevik.power.kit.UndeadKit;
import com.tormevik.power.kit.WildlifeKit;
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
import net.neoforged.neoforge.items.wrapper.InvWrapper;
import net.neoforged.neoforge.items.wrapper.SidedInvWrapper;

/** The mod's entry point: registers its registries, configs and listeners. */
@Mod("tormevik")
public class TormeVik {
    public static final String MODID = "tormevik";

    public TormeVik(IEventBus modEventBus, ModContainer modContainer) {
        // Each register must be hooked to the mod bus here in the constructor, before the registry
        // events fire, or its entries are never created.
        ModBlocks.BLOCKS.register(modEventBus);
        ModItems.ITEMS.register(modEventBus);
        ModBlockEntities.BLOCK_ENTITIES.register(modEventBus);
        ModMenus.MENUS.register(modEventBus);
        ModRecipes.SERIALIZERS.register(modEventBus);
        ModCreativeTabs.CREATIVE_MODE_TABS.register(modEventBus);
        ModComponents.COMPONENTS.register(modEventBus);
        CapabilityRegistry.ATTACHMENTS.register(modEventBus);

        // SERVER configs belong to a world and load when a server starts, so before that Config's
        // baked fields keep their initial values.
        modContainer.registerConfig(ModConfig.Type.SERVER, Config.SPEC);
        modContainer.registerConfig(ModConfig.Type.CLIENT, ClientConfig.SPEC);

        // The event this listener receives is taken from the parameter type of
        // NetworkHandler.register.
        modEventBus.addListener(NetworkHandler::register);

        // Nothing else registers the powers: each bootstrap() loads its class.
        AllayPowers.bootstrap();
        ArchetypePowers.bootstrap();
        AxolotlPowers.bootstrap();
        BatPowers.bootstrap();
        BeePowers.bootstrap();
        CamelPowers.bootstrap();
        CatPowers.bootstrap();
        CaveSpiderPowers.bootstrap();
        ChickenPowers.bootstrap();
        CowPowers.bootstrap();
        CreeperPowers.bootstrap();
        DolphinPowers.bootstrap();
        DonkeyPowers.bootstrap();
        ElderGuardianPowers.bootstrap();
        EndermanPowers.bootstrap();
        EndermitePowers.bootstrap();
        EvokerPowers.bootstrap();
        FoxPowers.bootstrap();
        FrogPowers.bootstrap();
        GuardianPowers.bootstrap();
        HoglinPowers.bootstrap();
        HorsePowers.bootstrap();
        HuskPowers.bootstrap();
        IronGolemPowers.bootstrap();
        LlamaPowers.bootstrap();
        MagmaCubePowers.bootstrap();
        ParrotPowers.bootstrap();
        PhantomPowers.bootstrap();
        PigPowers.bootstrap();
        PiglinPowers.bootstrap();
        PolarBearPowers.bootstrap();
        RabbitPowers.bootstrap();
        RavagerPowers.bootstrap();
        SheepPowers.bootstrap();
        ShulkerPowers.bootstrap();
        SilverfishPowers.bootstrap();
        SkeletonPowers.bootstrap();
        SlimePowers.bootstrap();
        SpiderPowers.bootstrap();
        SquidPowers.bootstrap();
        StrayPowers.bootstrap();
        StriderPowers.bootstrap();
        TurtlePowers.bootstrap();
        WardenPowers.bootstrap();
        WitchPowers.bootstrap();
        WitherPowers.bootstrap();
        WitherSkeletonPowers.bootstrap();
        WolfPowers.bootstrap();
        ZoglinPowers.bootstrap();
        ZombiePowers.bootstrap();
        ZombieVillagerPowers.bootstrap();
        ZombifiedPiglinPowers.bootstrap();
        BossKit.bootstrap();
        LivestockKit.bootstrap();
        MagicKit.bootstrap();
        NetherKit.bootstrap();
        SkyAndSeaKit.bootstrap();
        UndeadKit.bootstrap();
        WildlifeKit.bootstrap();
        // Common setup and capability registration are mod-bus events, while server starting is
        // posted on the game bus, NeoForge.EVENT_BUS.
        modEventBus.addListener(this::commonSetup);
        modEventBus.addListener(this::registerCapabilities);
        NeoForge.EVENT_BUS.addListener(this::onServerStarting);
    }

    private void commonSetup(FMLCommonSetupEvent event) {
        // Common setup handlers may run off the main thread; enqueueWork defers loadAll to the
        // main thread once parallel setup is done.
        event.enqueueWork(MobDnaConfigManager::loadAll);
    }

    /**
     * Hoppers and pipes reach the station through its sided inventory, per the side they touch; a query that names
     * no side gets the whole inventory.
     */
    private void registerCapabilities(RegisterCapabilitiesEvent event) {
        // A new wrapper is built for each query; SidedInvWrapper limits insertion and extraction
        // to what the station, as a WorldlyContainer, allows on the touched side.
        event.registerBlockEntity(Capabilities.ItemHandler.BLOCK, ModBlockEntities.EXTRACTION_STATION.get(),
                (station, side) -> side == null ? new InvWrapper(station) : new SidedInvWrapper(station, side));
    }

    /** Reloads the definitions once the server config, with its mission multiplier, is loaded. */
    private void onServerStarting(ServerStartingEvent event) {
        // Runs on every server start, so the definitions are loaded again for each world opened in
        // one session, not only once after setup.
        MobDnaConfigManager.loadAll();
    }
}
