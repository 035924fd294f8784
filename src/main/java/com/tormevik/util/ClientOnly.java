package com.tormevik.util;

/**
 * Runs routines supplied by callers as client-only actions.
 */
public final class ClientOnly {

    private ClientOnly() {
    }

    /**
     * Runs the given routine.
     *
     * @param clientRunnable the routine to invoke
     */
    public static void run(Runnable clientRunnable) {
        // This runs at once on the caller's thread. A null routine throws NullPointerException.
        clientRunnable.run();
    }
}
