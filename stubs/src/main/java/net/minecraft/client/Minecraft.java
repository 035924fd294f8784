// Stand-in for Minecraft's client: the local player, the level it sees and the open screen.
package net.minecraft.client;

import net.minecraft.client.color.item.ItemColors;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.client.renderer.RenderBuffers;
import net.minecraft.client.renderer.entity.EntityRenderDispatcher;

public class Minecraft {
    private static final Minecraft INSTANCE = new Minecraft();
    private final RenderBuffers renderBuffers = new RenderBuffers();
    private final Camera camera = new Camera();
    private final EntityRenderDispatcher entityRenderDispatcher = new EntityRenderDispatcher();
    private final ItemColors itemColors = new ItemColors();
    public final Options options = new Options();
    public final Font font = new Font();

    public LocalPlayer player;
    public ClientLevel level;
    public Screen screen;
    public final net.minecraft.client.multiplayer.MultiPlayerGameMode gameMode = new net.minecraft.client.multiplayer.MultiPlayerGameMode();

    public static Minecraft getInstance() { return INSTANCE; }

    public RenderBuffers renderBuffers() { return renderBuffers; }

    public Camera getCamera() { return camera; }

    public EntityRenderDispatcher getEntityRenderDispatcher() { return entityRenderDispatcher; }

    public ItemColors getItemColors() { return itemColors; }

    /** Opens a screen (null closes the open one), as the game does. */
    public void setScreen(Screen screen) {
        if (this.screen != null) this.screen.removed();
        this.screen = screen;
        // Always opens at a fixed 320 by 240 GUI size, unlike Minecraft, which sizes the screen
        // from the window's scaled width and height.
        if (screen != null) screen.init(this, 320, 240);
    }
}
