/*
 * Forwards highlight requests to ClientGlow, which tracks each id's glow expiry.
 */
package com.tormevik.client;

import java.util.List;

public final class ClientHighlightEffects {

    private ClientHighlightEffects() {
    }

    public static void highlight(List<Integer> entityIds, int durationTicks) {
        ClientGlow.highlight(entityIds, durationTicks);
    }
}
