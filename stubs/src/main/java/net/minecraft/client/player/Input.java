// Stand-in for Minecraft's Input: the movement keys the local player holds this tick.
package net.minecraft.client.player;

public class Input {
    public float leftImpulse;
    public float forwardImpulse;
    public boolean jumping;
}
