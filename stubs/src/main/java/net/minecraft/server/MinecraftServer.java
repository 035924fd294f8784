// Stand-in for Minecraft's MinecraftServer: its levels, players, operators and tick count; the host drives its ticks.
package net.minecraft.server;

import com.mojang.authlib.GameProfile;
import java.util.*;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.level.Level;

public class MinecraftServer {
    private final Map<ResourceKey<Level>, ServerLevel> levels = new LinkedHashMap<>();
    private final List<ServerPlayer> players = new ArrayList<>();
    /** The op list: each operator's permission level (1 to 4) by profile id. */
    private final Map<UUID, Integer> operators = new HashMap<>();
    private int tickCount;
    private final ReloadableServerRegistries.Holder reloadableRegistries = new ReloadableServerRegistries.Holder();

    public MinecraftServer() {
        for (ResourceKey<Level> key : List.of(Level.OVERWORLD, Level.NETHER, Level.END)) levels.put(key, new ServerLevel(this, key));
    }

    public ReloadableServerRegistries.Holder reloadableRegistries() { return reloadableRegistries; }

    public ServerLevel overworld() { return levels.get(Level.OVERWORLD); }

    public ServerLevel getLevel(ResourceKey<Level> key) { return levels.get(key); }

    public Iterable<ServerLevel> getAllLevels() { return levels.values(); }

    public int getTickCount() { return tickCount; }

    public void incrementTickCount() { tickCount++; }

    public List<ServerPlayer> getPlayers() { return players; }

    public void op(GameProfile profile, int level) { operators.put(profile.getId(), level); }

    /** The profile's operator level, 0 when it is not on the op list. */
    public int getProfilePermissions(GameProfile profile) { return operators.getOrDefault(profile.getId(), 0); }

    public ServerPlayer getPlayer(UUID uuid) {
        for (ServerPlayer p : players) if (p.getUUID().equals(uuid)) return p;
        return null;
    }
}
