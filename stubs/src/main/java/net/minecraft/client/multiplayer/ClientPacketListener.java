// Stand-in for Minecraft's ClientPacketListener: the client's connection; game packets it sends are recorded.
package net.minecraft.client.multiplayer;

import java.util.ArrayList;
import java.util.List;
import net.minecraft.network.protocol.Packet;

public class ClientPacketListener {
    /** Every game packet sent to the server, in order. */
    public final List<Packet<?>> sent = new ArrayList<>();

    public void send(Packet<?> packet) { sent.add(packet); }
}
