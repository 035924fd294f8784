/*
 * Tracks client-side glow highlights by entity id, each with an expiry game time; highlight
 * records them, and isGlowing reports them and removes expired ones when it meets them.
 */
package com.tormevik.client;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.client.Minecraft;
import net.minecraft.world.entity.Entity;

public final class ClientGlow {

    /**
     * Entity id mapped to the last game tick on which it still glows.
     */
    private static final Map<Integer, Long> EXPIRES_AT = new HashMap<>();

    private ClientGlow() {
    }

    public static void highlight(List<Integer> entityIds, int durationTicks) {
        Minecraft mc = Minecraft.getInstance();
        if (mc.level == null) {
            return;
        }

        // Example: at game time 1000 with durationTicks 40, the ids glow through tick 1040 and
        // stop at 1041. Highlighting an id again overwrites its expiry, so a shorter duration can
        // cut an active glow short.
        long expiry = mc.level.getGameTime() + durationTicks;
        for (int id : entityIds) {
            EXPIRES_AT.put(id, expiry);
        }
    }

    public static boolean isGlowing(Entity entity) {
        if (EXPIRES_AT.isEmpty()) {
            return false;
        }

        Minecraft mc = Minecraft.getInstance();
        // With no level loaded, stored entity ids no longer refer to anything, so every entry is
        // dropped.
        if (mc.level == null) {
            EXPIRES_AT.clear();
            return false;
        }
        Long expiry = EXPIRES_AT.get(entity.getId());
        if (expiry == null) {
            return false;
        }
        if (mc.level.getGameTime() > expiry) {
            EXPIRES_AT.remove(entity.getId());
            return false;
        }
        return true;
    }
}
