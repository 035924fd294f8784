// Stand-in for Minecraft's LocalPlayer: the player of this client.
package net.minecraft.client.player;

import com.mojang.authlib.GameProfile;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.multiplayer.ClientPacketListener;

public class LocalPlayer extends AbstractClientPlayer {
    public Input input = new Input();
    public final ClientPacketListener connection = new ClientPacketListener();

    public LocalPlayer(ClientLevel level, GameProfile profile) { super(level, profile); }

    /** The movement step of a tick; the stand-in has no movement of its own. */
    @Override
    public void aiStep() { super.aiStep(); }
}
