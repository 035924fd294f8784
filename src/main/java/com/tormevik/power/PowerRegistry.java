package com.tormevik.power;

import com.tormevik.Config;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Catálogo global de poderes, indexado por id.
 */
public final class PowerRegistry {

    /**
     * LinkedHashMap keeps registration order when iterating.
     */
    private static final Map<String, MobPower> REGISTRY = new LinkedHashMap<>();
    /** id legado → id atual. Carregado de resources/tormevik_power_aliases.json. */
    private static Map<String, String> legacyAliases;

    private PowerRegistry() {}

    /** Registra um poder sob o id dado e devolve o próprio poder. */
    public static <T extends MobPower> T register(String id, T power) {
        // A repeated id silently replaces the earlier power. The last registration wins.
        REGISTRY.put(id, power);
        return power;
    }

    /**
     * Resolve um poder por id, respeitando a lista de poderes desativados,
     * a chave global de maldições e os aliases legados.
     */
    public static MobPower get(String id) {
        MobPower p = REGISTRY.get(id);
        // The id the power is registered under: the alias's target when an alias resolved it.
        String resolved = id;
        // Aliases legados: um id renomeado ainda resolve para o alvo.
        if (p == null && id != null) {
            // Tried only when the id itself is unregistered, so a current id always takes
            // precedence over an alias.
            String aliased = legacyAliases().get(id);
            if (aliased != null) {
                resolved = aliased;
                p = REGISTRY.get(aliased);
            }
        }
        if (p == null) return null;
        // Disabling either the alias or its target disables the power.
        if (Config.disabledPowers.contains(id) || Config.disabledPowers.contains(resolved)) return null;
        // Drawback powers resolve to null while curses are off, the same as if they were missing.
        if (p.isDrawback() && !Config.cursesEnabled) return null;
        return p;
    }

    /** Carrega (uma vez) o mapa de aliases de resources/tormevik_power_aliases.json. */
    private static Map<String, String> legacyAliases() {
        // Loaded on first use and cached, even when empty, so the file is read at most once.
        if (legacyAliases == null) {
            Map<String, String> aliases = new java.util.HashMap<>();
            try (java.io.InputStream in =
                    PowerRegistry.class.getResourceAsStream("/tormevik_power_aliases.json")) {
                if (in != null) {
                    com.google.gson.Gson gson = new com.google.gson.Gson();
                    Map<String, String> loaded = gson.fromJson(
                            new java.io.InputStreamReader(in, java.nio.charset.StandardCharsets.UTF_8),
                            new com.google.gson.reflect.TypeToken<Map<String, String>>(){}.getType());
                    // If Gson yields null (for example, an empty file), putAll throws. The catch
                    // then leaves the map empty.
                    aliases.putAll(loaded);
                }
            } catch (java.io.IOException | RuntimeException e) {
                // Arquivo ilegível ou malformado: ignorado, segue sem aliases.
            }
            legacyAliases = aliases;
        }
        return legacyAliases;
    }
}
