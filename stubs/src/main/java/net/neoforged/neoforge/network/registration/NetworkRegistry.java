// Stand-in for NeoForge's payload registry: server and client share one process, so sending a payload encodes it
// with its codec, decodes the bytes and runs the handler registered for that direction. Every payload sent is recorded.
package net.neoforged.neoforge.network.registration;

import java.util.*;
import java.util.concurrent.CompletableFuture;
import java.util.function.Function;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Player;
import net.neoforged.neoforge.network.handling.IPayloadContext;
import net.neoforged.neoforge.network.handling.IPayloadHandler;

public final class NetworkRegistry {
    private record Entry(StreamCodec<? super FriendlyByteBuf, ? extends CustomPacketPayload> codec,
                         IPayloadHandler<? extends CustomPacketPayload> handler) {}

    /** One payload that crossed the wire: to the server (from a player) or to a client (for a player). */
    public record Sent(boolean toServer, ServerPlayer player, CustomPacketPayload payload) {}

    private static final Map<ResourceLocation, Entry> TO_SERVER = new LinkedHashMap<>();
    private static final Map<ResourceLocation, Entry> TO_CLIENT = new LinkedHashMap<>();
    public static final List<Sent> SENT = new ArrayList<>();
    /** The client's own player for a server player, or null when that player has no client here; set by the host. */
    public static Function<ServerPlayer, Player> clientPlayerOf = sp -> null;
    /** The running server; set by the host. */
    public static net.minecraft.server.MinecraftServer server;
    /** The server player behind the local client; set by the host. */
    public static java.util.function.Supplier<ServerPlayer> localServerPlayer = () -> null;

    private NetworkRegistry() {}

    static void register(CustomPacketPayload.Type<?> type, StreamCodec<? super FriendlyByteBuf, ? extends CustomPacketPayload> codec,
            IPayloadHandler<? extends CustomPacketPayload> handler, boolean toServer) {
        Map<ResourceLocation, Entry> map = toServer ? TO_SERVER : TO_CLIENT;
        if (map.containsKey(type.id())) throw new IllegalStateException("Payload " + type.id() + " registered twice");
        map.put(type.id(), new Entry(codec, handler));
    }

    public static Set<ResourceLocation> serverbound() { return Collections.unmodifiableSet(TO_SERVER.keySet()); }

    public static Set<ResourceLocation> clientbound() { return Collections.unmodifiableSet(TO_CLIENT.keySet()); }

    /** Forgets registrations, for a fresh boot. */
    public static void reset() {
        TO_SERVER.clear();
        TO_CLIENT.clear();
        SENT.clear();
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    private static void deliver(Map<ResourceLocation, Entry> map, CustomPacketPayload payload, Player receiverSide) {
        Entry entry = map.get(payload.type().id());
        if (entry == null) throw new IllegalStateException("Payload " + payload.type().id() + " is not registered for this direction");
        FriendlyByteBuf buf = new FriendlyByteBuf();
        ((StreamCodec) entry.codec()).encode(buf, payload);
        CustomPacketPayload decoded = (CustomPacketPayload) ((StreamCodec) entry.codec()).decode(buf);
        IPayloadContext ctx = new IPayloadContext() {
            @Override public Player player() { return receiverSide; }

            @Override public CompletableFuture<Void> enqueueWork(Runnable task) {
                task.run();
                return CompletableFuture.completedFuture(null);
            }
        };
        ((IPayloadHandler) entry.handler()).handle(decoded, ctx);
    }

    public static void toServer(CustomPacketPayload payload) {
        ServerPlayer sender = localServerPlayer.get();
        SENT.add(new Sent(true, sender, payload));
        if (sender != null) deliver(TO_SERVER, payload, sender);
    }

    public static void toClient(ServerPlayer player, CustomPacketPayload payload) {
        SENT.add(new Sent(false, player, payload));
        Player local = clientPlayerOf.apply(player);
        if (local != null) deliver(TO_CLIENT, payload, local);
    }
}
