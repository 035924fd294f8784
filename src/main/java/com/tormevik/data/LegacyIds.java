package com.tormevik.data;

import java.util.Map;

/** Maps renamed {@code tormevik:} item ids to their current names. */
public final class LegacyIds {
    public static final Map<String, String> ITEMS = Map.of(
            "nucleo_vazio", "empty_core",
            "nucleo_transformacao", "transformation_core",
            "soro_purificador", "purifying_serum");

    private LegacyIds() {}

    /** Remaps only exact renamed {@code tormevik:} item ids; anything else passes through unchanged. */
    public static String item(String id) {
        if (id == null) return null;
        String prefix = "tormevik:";
        if (id.startsWith(prefix)) {
            // Only the part after the prefix is looked up, so "tormevik:nucleo_vazio" becomes
            // "tormevik:empty_core". Ids in other namespaces never match.
            String renamed = ITEMS.get(id.substring(prefix.length()));
            if (renamed != null) return prefix + renamed;
        }
        return id;
    }
}
