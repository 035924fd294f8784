// Stand-in for Mojang's RenderSystem: render state switches; here only kept as state that tests can read.
package com.mojang.blaze3d.systems;

public final class RenderSystem {
    private static volatile boolean blend;

    private RenderSystem() {
    }

    public static void enableBlend() {
        blend = true;
    }

    public static void disableBlend() {
        blend = false;
    }
}
