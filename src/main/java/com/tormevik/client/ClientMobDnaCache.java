/*
 * Keeps DNA definitions received on the client in a concurrent map keyed by DNA id, which
 * tolerates puts and gets from different threads. get returns null for an id never put, and a null
 * id or definition is rejected by the map.
 */
package com.tormevik.client;

import com.tormevik.data.MobDnaDefinition;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class ClientMobDnaCache {

    private static final Map<String, MobDnaDefinition> CACHE = new ConcurrentHashMap<>();

    private ClientMobDnaCache() {
    }

    public static void put(String dnaId, MobDnaDefinition definition) {
        CACHE.put(dnaId, definition);
    }

    public static MobDnaDefinition get(String dnaId) {
        return CACHE.get(dnaId);
    }
}
