// Stand-in for Minecraft's ServerPlayer: a player on the server, with game mode and its server, whose op list gives
// the player's permission level.
package net.minecraft.server.level;

import com.mojang.authlib.GameProfile;
import java.util.OptionalInt;
import net.minecraft.core.BlockPos;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.MenuProvider;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.level.GameType;

public class ServerPlayer extends net.minecraft.world.entity.player.Player {
    public final MinecraftServer server;
    private GameType gameType = GameType.SURVIVAL;
    /** How often the abilities were sent to the client. */
    public int abilityUpdates;
    private int containerCounter;

    public ServerPlayer(MinecraftServer server, ServerLevel level, GameProfile profile) {
        super(level, BlockPos.ZERO, 0f, profile);
        this.server = server;
    }

    public ServerLevel serverLevel() { return (ServerLevel) level(); }

    public MinecraftServer getServer() { return server; }

    public GameType gameMode() { return gameType; }

    /** Sets the game mode and the abilities that go with it, as the game does. */
    public boolean setGameMode(GameType type) {
        if (type == gameType) return false;
        gameType = type;
        getAbilities().instabuild = type.isCreative();
        getAbilities().mayfly = type.isCreative() || type == GameType.SPECTATOR;
        getAbilities().invulnerable = getAbilities().mayfly;
        if (!getAbilities().mayfly) getAbilities().flying = false;
        onUpdateAbilities();
        return true;
    }

    @Override public boolean isCreative() { return gameType == GameType.CREATIVE; }

    @Override public boolean isSpectator() { return gameType == GameType.SPECTATOR; }

    @Override public void onUpdateAbilities() { abilityUpdates++; }

    /** Makes the provider's menu under the next window id and keeps it as the open menu. */
    @Override public OptionalInt openMenu(MenuProvider provider) {
        containerCounter = containerCounter % 100 + 1;
        AbstractContainerMenu menu = provider.createMenu(containerCounter, getInventory(), this);
        if (menu == null) return OptionalInt.empty();
        containerMenu = menu;
        // One process: the local client shows its screen over the server's menu.
        net.minecraft.world.entity.player.Player local = net.neoforged.neoforge.network.registration.NetworkRegistry.clientPlayerOf.apply(this);
        if (local != null) net.minecraft.client.gui.screens.MenuScreens.open(menu, local.getInventory(), provider.getDisplayName());
        return OptionalInt.of(containerCounter);
    }

    public boolean hasPermissions(int level) { return server.getProfilePermissions(getGameProfile()) >= level; }
}
