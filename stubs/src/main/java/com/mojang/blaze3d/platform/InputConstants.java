// Stand-in for Mojang's InputConstants: input kinds and key codes (GLFW's) that key mappings are made with.
package com.mojang.blaze3d.platform;

public final class InputConstants {

    public static final int KEY_G = 71;
    public static final int KEY_H = 72;
    public static final int KEY_Y = 89;

    private InputConstants() {
    }

    /** What a key code means: a keyboard key symbol. */
    public enum Type {
        KEYSYM
    }
}
