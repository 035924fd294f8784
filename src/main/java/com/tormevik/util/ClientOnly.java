package com.tormevik.util;

import net.neoforged.api.distmarker.Dist;
import net.neoforged.fml.loading.FMLEnvironment;

/**
 * Runs routines supplied by callers as client-only actions.
 */
public final class ClientOnly {

    private ClientOnly() {
    }

    /**
     * Runs the given routine on a physical client; on a dedicated server it does nothing.
     *
     * @param clientRunnable the routine to invoke
     */
    public static void run(Runnable clientRunnable) {
        // On a client this runs at once on the caller's thread, and a null routine throws NullPointerException.
        if (FMLEnvironment.dist == Dist.CLIENT) clientRunnable.run();
    }
}
