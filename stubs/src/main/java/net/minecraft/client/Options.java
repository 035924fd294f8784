// Stand-in for Minecraft's Options: the client settings the mod reads, and the controls it registered.
package net.minecraft.client;

import java.util.ArrayList;
import java.util.List;

public class Options {
    /** F1: the HUD is hidden. */
    public boolean hideGui;
    /** Every key mapping shown in the controls screen. */
    public final List<KeyMapping> keyMappings = new ArrayList<>();
}
