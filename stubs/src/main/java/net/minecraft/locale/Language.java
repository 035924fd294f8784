// Stand-in for Minecraft's Language: en_us translations read from each loaded namespace's lang file.
package net.minecraft.locale;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.*;

public final class Language {
    private static final Language INSTANCE = new Language();
    private final Map<String, String> entries = new HashMap<>();
    private final Set<String> loaded = new HashSet<>();

    private Language() { load("minecraft"); }

    public static Language getInstance() { return INSTANCE; }

    /** Reads assets/NAMESPACE/lang/en_us.json from the class path, once per namespace. */
    public synchronized void load(String namespace) {
        if (!loaded.add(namespace)) return;
        try (InputStream in = Language.class.getResourceAsStream("/assets/" + namespace + "/lang/en_us.json")) {
            if (in == null) return;
            Map<String, String> map = new Gson().fromJson(new InputStreamReader(in, StandardCharsets.UTF_8),
                    new TypeToken<Map<String, String>>() {}.getType());
            // Values are stored as written, unlike Minecraft, which rewrites numeric format
            // specifiers such as %d to %s while loading.
            entries.putAll(map);
        } catch (java.io.IOException e) {
            throw new java.io.UncheckedIOException(e);
        }
    }

    public String getOrDefault(String key) { return getOrDefault(key, key); }

    public String getOrDefault(String key, String fallback) { return entries.getOrDefault(key, fallback); }

    public boolean has(String key) { return entries.containsKey(key); }
}
