// Stand-in for Minecraft's MultiPlayerGameMode: the client's actions sent to the server, here a menu button click.
package net.minecraft.client.multiplayer;

import net.minecraft.server.level.ServerPlayer;
import net.neoforged.neoforge.network.registration.NetworkRegistry;

public class MultiPlayerGameMode {
    /** Clicks a button of the open menu: the server runs clickMenuButton on its menu with that id. */
    public void handleInventoryButtonClick(int containerId, int buttonId) {
        ServerPlayer player = NetworkRegistry.localServerPlayer.get();
        if (player != null && player.containerMenu != null && player.containerMenu.containerId == containerId) {
            player.containerMenu.clickMenuButton(player, buttonId);
        }
    }
}
