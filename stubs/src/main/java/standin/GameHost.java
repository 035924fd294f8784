// The stand-in host's part: what FML and NeoForge do with a mod (boot, registration, configs) and what the game does
// with a server (levels, players, ticks, events). Callable from tests, the example and any code that drives the game.
package standin;

import com.mojang.authlib.GameProfile;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.net.URISyntaxException;
import java.nio.file.*;
import java.util.*;
import java.util.stream.Stream;
import com.mojang.blaze3d.vertex.PoseStack;
import net.minecraft.client.DeltaTracker;
import net.minecraft.client.KeyMapping;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.LayeredDraw;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.Registry;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.locale.Language;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.item.crafting.RecipeSerializer;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.BusBuilder;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.fml.common.Mod;
import net.neoforged.fml.config.ModConfig;
import net.neoforged.fml.event.config.ModConfigEvent;
import net.neoforged.fml.event.lifecycle.FMLCommonSetupEvent;
import net.neoforged.neoforge.capabilities.Capabilities;
import net.neoforged.neoforge.capabilities.RegisterCapabilitiesEvent;
import net.neoforged.neoforge.client.event.ClientTickEvent;
import net.neoforged.neoforge.client.event.RegisterColorHandlersEvent;
import net.neoforged.neoforge.client.event.RegisterGuiLayersEvent;
import net.neoforged.neoforge.client.event.RegisterKeyMappingsEvent;
import net.neoforged.neoforge.client.event.RegisterMenuScreensEvent;
import net.neoforged.neoforge.client.event.RenderLevelStageEvent;
import net.neoforged.neoforge.client.gui.VanillaGuiLayers;
import net.neoforged.neoforge.common.ModConfigSpec;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.entity.player.ItemTooltipEvent;
import net.neoforged.neoforge.event.entity.player.PlayerEvent;
import net.neoforged.neoforge.event.entity.player.PlayerInteractEvent;
import net.neoforged.neoforge.event.level.LevelEvent;
import net.neoforged.neoforge.event.server.ServerStartingEvent;
import net.neoforged.neoforge.event.tick.PlayerTickEvent;
import net.neoforged.neoforge.items.wrapper.InvWrapper;
import net.neoforged.neoforge.network.event.RegisterPayloadHandlersEvent;
import net.neoforged.neoforge.network.registration.NetworkRegistry;
import net.neoforged.neoforge.registries.NeoForgeRegistries;
import net.neoforged.neoforge.registries.RegisterEvent;

public final class GameHost {
    private static GameHost instance;

    private final IEventBus modBus = BusBuilder.builder().build();
    private final ModContainer container;
    private final Object mod;
    private MinecraftServer server;
    /** The HUD layers in drawing order, bottom first: the game's own (which draw nothing here) and the mod's. */
    private final List<Map.Entry<ResourceLocation, LayeredDraw.Layer>> guiLayers =
            new ArrayList<>(List.of(Map.entry(VanillaGuiLayers.HOTBAR, (g, d) -> {})));

    private GameHost(Class<?> modClass) throws ReflectiveOperationException {
        String modId = modClass.getAnnotation(Mod.class).value();
        BuiltInRegistries.bootstrap();
        Language.getInstance().load(modId);
        container = new ModContainer(modId);
        mod = modClass.getConstructor(IEventBus.class, ModContainer.class).newInstance(modBus, container);
        for (Class<?> c : modClasses(modClass)) {
            EventBusSubscriber sub = c.getAnnotation(EventBusSubscriber.class);
            if (sub == null || !(sub.modid().isEmpty() || sub.modid().equals(modId))) continue;
            if (!Arrays.asList(sub.value()).contains(Dist.CLIENT) && !Arrays.asList(sub.value()).contains(Dist.DEDICATED_SERVER)) continue;
            (sub.bus() == EventBusSubscriber.Bus.MOD ? modBus : NeoForge.EVENT_BUS).register(c);
        }
        List<Registry<?>> registries = new ArrayList<>();
        BuiltInRegistries.all().forEach(registries::add);
        registries.add(NeoForgeRegistries.ATTACHMENT_TYPES);
        for (Registry<?> r : registries) modBus.post(new RegisterEvent(r));
        modBus.post(new RegisterPayloadHandlersEvent());
        // NeoForge's own providers for vanilla containers, then the mod's.
        RegisterCapabilitiesEvent capabilities = new RegisterCapabilitiesEvent();
        capabilities.registerBlockEntity(Capabilities.ItemHandler.BLOCK, BlockEntityType.BARREL, (be, side) -> new InvWrapper(be));
        modBus.post(capabilities);
        for (ModConfig config : container.getConfigs()) modBus.post(new ModConfigEvent.Loading(config));
        Minecraft mc = Minecraft.getInstance();
        modBus.post(new RegisterKeyMappingsEvent(mc.options));
        modBus.post(new RegisterGuiLayersEvent(guiLayers));
        modBus.post(new RegisterColorHandlersEvent.Item(mc.getItemColors()));
        modBus.post(new RegisterMenuScreensEvent());
        modBus.post(new FMLCommonSetupEvent());
    }

    /** Boots the mod once per process (registries cannot fill twice) and returns the host. */
    public static synchronized GameHost boot(Class<?> modClass) {
        if (instance == null) {
            try {
                instance = new GameHost(modClass);
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException("Could not construct " + modClass, e);
            }
        }
        return instance;
    }

    /** The classes that lie beside the mod class in its class-path root (folder or jar). */
    private static List<Class<?>> modClasses(Class<?> modClass) {
        List<Class<?>> out = new ArrayList<>();
        try {
            Path root = Path.of(modClass.getProtectionDomain().getCodeSource().getLocation().toURI());
            FileSystem jar = Files.isDirectory(root) ? null : FileSystems.newFileSystem(root);
            Path base = jar == null ? root : jar.getPath("/");
            String pkg = modClass.getPackageName().replace('.', '/');
            try (Stream<Path> files = Files.walk(base.resolve(pkg))) {
                for (Path p : files.filter(f -> f.toString().endsWith(".class")).toList()) {
                    String name = base.relativize(p).toString().replace('/', '.').replace('\\', '.');
                    out.add(Class.forName(name.substring(0, name.length() - 6), false, modClass.getClassLoader()));
                }
            }
        } catch (IOException | URISyntaxException | ClassNotFoundException e) {
            throw new IllegalStateException("Could not scan the mod's classes", e);
        }
        return out;
    }

    public Object mod() { return mod; }

    public IEventBus modBus() { return modBus; }

    public ModContainer container() { return container; }

    public MinecraftServer server() { return server; }

    /** Fires the config reload event, after a test or the server owner changed config values. */
    public void reloadConfigs() {
        for (ModConfig config : container.getConfigs()) modBus.post(new ModConfigEvent.Reloading(config));
    }

    /** Puts every config value back to its default and reloads. */
    public void resetConfigs() {
        for (ModConfig config : container.getConfigs()) ((ModConfigSpec) config.getSpec()).resetToDefaults();
        reloadConfigs();
    }

    /** Starts a fresh server with its three levels. */
    public MinecraftServer startServer() {
        server = new MinecraftServer();
        NetworkRegistry.server = server;
        NeoForge.EVENT_BUS.post(new ServerStartingEvent(server));
        return server;
    }

    public ServerLevel overworld() { return server.overworld(); }

    /**
     * The recipe that the mod's data file data/(namespace)/recipe/(path).json defines, made by the serializer its
     * "type" names, as the server's recipe manager loads it; null without such a file or serializer.
     */
    public Object recipe(ResourceLocation id) {
        try (InputStream in = mod.getClass().getResourceAsStream("/data/" + id.getNamespace() + "/recipe/" + id.getPath() + ".json")) {
            if (in == null) return null;
            JsonObject json = JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
            RecipeSerializer<?> serializer = BuiltInRegistries.RECIPE_SERIALIZER.get(ResourceLocation.parse(json.get("type").getAsString()));
            return serializer == null ? null : serializer.fromJson(json);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /** Logs a player in at the overworld's origin. */
    public ServerPlayer login(String name) {
        ServerPlayer player = new ServerPlayer(server, server.overworld(), profile(name));
        server.overworld().addFreshEntity(player);
        server.getPlayers().add(player);
        if (NetworkRegistry.localServerPlayer.get() == null) connectClient(player);
        NeoForge.EVENT_BUS.post(new PlayerEvent.PlayerLoggedInEvent(player));
        return player;
    }

    /** Puts the named player on the server's op list at this permission level, as the op command does. */
    public void op(String name, int level) { server.op(profile(name), level); }

    /** The offline profile of a name: its id follows from the name. */
    private static GameProfile profile(String name) {
        return new GameProfile(UUID.nameUUIDFromBytes(("OfflinePlayer:" + name).getBytes()), name);
    }

    /** Makes this player the one of the local client: Minecraft gets its LocalPlayer and a new ClientLevel, letting the old one go. */
    public void connectClient(ServerPlayer player) {
        Minecraft mc = Minecraft.getInstance();
        if (mc.level != null) NeoForge.EVENT_BUS.post(new LevelEvent.Unload(mc.level));
        mc.level = new ClientLevel(player.serverLevel());
        mc.player = new LocalPlayer(mc.level, player.getGameProfile());
        mc.level.addFreshEntity(mc.player);
        NetworkRegistry.localServerPlayer = () -> player;
        NetworkRegistry.clientPlayerOf = sp -> sp.getUUID().equals(mc.player.getUUID()) ? mc.player : null;
    }

    public void logout(ServerPlayer player) {
        NeoForge.EVENT_BUS.post(new PlayerEvent.PlayerLoggedOutEvent(player));
        server.getPlayers().remove(player);
        player.remove(Entity.RemovalReason.UNLOADED_WITH_PLAYER);
        if (NetworkRegistry.localServerPlayer.get() == player) {
            NetworkRegistry.localServerPlayer = () -> null;
            NeoForge.EVENT_BUS.post(new LevelEvent.Unload(Minecraft.getInstance().level));
            Minecraft.getInstance().player = null;
            Minecraft.getInstance().level = null;
        }
    }

    /** Replaces a player by a fresh one after death, keeping the attachments that survive death. */
    public ServerPlayer respawn(ServerPlayer dead) {
        ServerPlayer fresh = new ServerPlayer(server, server.overworld(), dead.getGameProfile());
        dead.copyAttachmentsOnDeath(fresh);
        NeoForge.EVENT_BUS.post(new PlayerEvent.Clone(fresh, dead, true));
        int i = server.getPlayers().indexOf(dead);
        dead.level().removeEntity(dead);
        server.overworld().addFreshEntity(fresh);
        if (i >= 0) server.getPlayers().set(i, fresh); else server.getPlayers().add(fresh);
        if (NetworkRegistry.localServerPlayer.get() == dead) NetworkRegistry.localServerPlayer = () -> fresh;
        return fresh;
    }

    /** One server tick: time, players (with their tick events), other entities, block entities. */
    public void tick() {
        server.incrementTickCount();
        for (ServerLevel level : server.getAllLevels()) {
            level.tickTime();
            for (Entity e : new ArrayList<>(level.getAllEntities())) {
                if (e.isRemoved()) continue;
                if (e instanceof Player p) {
                    NeoForge.EVENT_BUS.post(new PlayerTickEvent.Pre(p));
                    p.tick();
                    NeoForge.EVENT_BUS.post(new PlayerTickEvent.Post(p));
                } else {
                    e.tick();
                }
            }
            level.tickBlockEntities();
        }
        if (Minecraft.getInstance().player != null) clientTick();
    }

    /** One client tick: the open screen, the client level's players (with their tick events), then ClientTickEvent.Post. */
    public void clientTick() {
        Minecraft mc = Minecraft.getInstance();
        if (mc.screen != null) mc.screen.tick();
        if (mc.level != null) {
            for (Player p : new ArrayList<>(mc.level.players())) {
                NeoForge.EVENT_BUS.post(new PlayerTickEvent.Pre(p));
                p.tick();
                NeoForge.EVENT_BUS.post(new PlayerTickEvent.Post(p));
            }
        }
        NeoForge.EVENT_BUS.post(new ClientTickEvent.Post());
    }

    /** A press of a key on the keyboard (GLFW key code): each key mapping bound to it counts a click. */
    public void pressKey(int keyCode) { KeyMapping.click(keyCode); }

    /**
     * Draws one client frame seen in third person: the level's render stages with its entities (players through
     * RenderPlayerEvent), the HUD layers, then the open screen with the mouse at (mouseX, mouseY). Entities drawn are
     * recorded in the EntityRenderDispatcher (cleared first); the returned GuiGraphics holds what the HUD and screen drew.
     */
    public GuiGraphics renderFrame(int mouseX, int mouseY) {
        Minecraft mc = Minecraft.getInstance();
        GuiGraphics graphics = new GuiGraphics(320, 240);
        DeltaTracker delta = runsNormally -> 0f;
        if (mc.level != null && mc.player != null) {
            mc.getCamera().setup(mc.level, mc.player, true, false, 0f);
            mc.getEntityRenderDispatcher().rendered.clear();
            for (RenderLevelStageEvent.Stage stage : RenderLevelStageEvent.Stage.values()) {
                if (stage == RenderLevelStageEvent.Stage.AFTER_ENTITIES) {
                    for (Entity e : new ArrayList<>(mc.level.getAllEntities())) {
                        mc.getEntityRenderDispatcher().getRenderer(e).render(e, e.getYRot(), 0f, new PoseStack(),
                                mc.renderBuffers().bufferSource(), 0xF000F0);
                    }
                }
                NeoForge.EVENT_BUS.post(new RenderLevelStageEvent(stage, new PoseStack(), mc.getCamera()));
            }
            for (Map.Entry<ResourceLocation, LayeredDraw.Layer> layer : guiLayers) layer.getValue().render(graphics, delta);
        }
        if (mc.screen != null) mc.screen.render(graphics, mouseX, mouseY, 0f);
        return graphics;
    }

    /** The tooltip the client shows for a stack: its name and the item's lines, after ItemTooltipEvent listeners. */
    public List<Component> tooltip(ItemStack stack) {
        List<Component> lines = new ArrayList<>();
        lines.add(stack.getHoverName());
        stack.getItem().appendHoverText(stack, Item.TooltipContext.EMPTY, lines, TooltipFlag.NORMAL);
        NeoForge.EVENT_BUS.post(new ItemTooltipEvent(stack, Minecraft.getInstance().player, lines, TooltipFlag.NORMAL));
        return lines;
    }

    public void tick(int times) { for (int i = 0; i < times; i++) tick(); }

    /** Spawns an entity of a type at a position in a level. */
    public <T extends Entity> T spawn(net.minecraft.world.entity.EntityType<T> type, ServerLevel level, double x, double y, double z) {
        T e = type.create(level);
        e.setPos(x, y, z);
        level.addFreshEntity(e);
        return e;
    }

    /** A player right-clicking an entity with the item in hand: the interact event first, then the item's hook. */
    public InteractionResult interact(ServerPlayer player, InteractionHand hand, Entity target) {
        PlayerInteractEvent.EntityInteract event = NeoForge.EVENT_BUS.post(new PlayerInteractEvent.EntityInteract(player, hand, target));
        if (event.isCanceled()) return event.getCancellationResult();
        ItemStack stack = player.getItemInHand(hand);
        if (target instanceof LivingEntity living) return stack.getItem().interactLivingEntity(stack, player, living, hand);
        return InteractionResult.PASS;
    }

    /** A player using the item in hand (right-click in the air). */
    public InteractionResultHolder<ItemStack> use(ServerPlayer player, InteractionHand hand) {
        InteractionResultHolder<ItemStack> result = player.getItemInHand(hand).getItem().use(player.level(), player, hand);
        player.setItemInHand(hand, result.getObject());
        return result;
    }

    /** A player using the item in hand on a face of the block at pos (a block item places its block there when it is air). */
    public InteractionResult useOn(ServerPlayer player, InteractionHand hand, BlockPos pos, Direction face) {
        BlockHitResult hit = new BlockHitResult(Vec3.atCenterOf(pos), face, pos, false);
        return player.getItemInHand(hand).getItem().useOn(new UseOnContext(player.level(), player, hand, hit));
    }

    /** A player right-clicking the block at pos: the block's own use. */
    public InteractionResult useBlock(ServerPlayer player, BlockPos pos) {
        BlockState state = player.level().getBlockState(pos);
        return state.getBlock().use(state, player.level(), pos, player, new BlockHitResult(Vec3.atCenterOf(pos), Direction.UP, pos, false));
    }

    /** Moves a player to another dimension, as a portal does. */
    public void changeDimension(ServerPlayer player, ResourceKey<Level> to) {
        ResourceKey<Level> from = player.level().dimension();
        player.level().removeEntity(player);
        server.getLevel(to).addFreshEntity(player);
        NeoForge.EVENT_BUS.post(new PlayerEvent.PlayerChangedDimensionEvent(player, from, to));
    }

    /** A player taking a crafted stack out of a crafting grid. */
    public void crafted(ServerPlayer player, ItemStack result) {
        NeoForge.EVENT_BUS.post(new PlayerEvent.ItemCraftedEvent(player, result, player.getInventory()));
    }
}
