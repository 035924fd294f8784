// Stand-in for Minecraft's client: the local player, the level it sees and the open screen.
package net.minecraft.client;

import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.client.renderer.RenderBuffers;

public class Minecraft {
    private static final Minecraft INSTANCE = new Minecraft();
    private final RenderBuffers renderBuffers = new RenderBuffers();
    private final Camera camera = new Camera();

    public LocalPlayer player;
    public ClientLevel level;
    public Screen screen;

    public static Minecraft getInstance() { return INSTANCE; }

    public RenderBuffers renderBuffers() { return renderBuffers; }

    public Camera getCamera() { return camera; }

    /** Opens a screen (null closes the open one), as the game does. */
    public void setScreen(Screen screen) {
        if (this.screen != null) this.screen.removed();
        this.screen = screen;
        if (screen != null) screen.init(this, 320, 240);
    }
}
