// Stand-in for Minecraft's KeyMapping: a named control bound to a key; each press of the key counts a click until consumed.
package net.minecraft.client;

import com.mojang.blaze3d.platform.InputConstants;
import java.util.ArrayList;
import java.util.List;

public class KeyMapping {
    private static final List<KeyMapping> ALL = new ArrayList<>();
    private final int keyCode;
    private int clickCount;

    public KeyMapping(String name, InputConstants.Type type, int keyCode, String category) {
        this.keyCode = keyCode;
        ALL.add(this);
    }

    /** True once for each click not yet consumed. */
    public boolean consumeClick() {
        if (clickCount == 0) return false;
        clickCount--;
        return true;
    }

    /** A press of a key (GLFW code): every mapping bound to it counts one click. */
    public static void click(int keyCode) {
        for (KeyMapping m : ALL) if (m.keyCode == keyCode) m.clickCount++;
    }
}
