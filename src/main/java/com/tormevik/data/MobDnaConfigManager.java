package com.tormevik.data;

import com.tormevik.Config;
import com.tormevik.TormeVik;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.mojang.logging.LogUtils;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Arrays;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Stream;

import net.neoforged.fml.loading.FMLPaths;

import org.slf4j.Logger;

/**
 * Loads every {@code config/tormevik/mobs/*.json} into an in-memory registry,
 * seeding the bundled default DNAs into that directory when they are missing.
 *
 * <p>{@link #loadAll()} is safe to call repeatedly. Individual malformed files are
 * skipped with an error log rather than aborting the whole load.
 */
public final class MobDnaConfigManager {
    private static final Logger LOGGER = LogUtils.getLogger();
    private static final Gson GSON = new GsonBuilder().setPrettyPrinting().create();

    /** Classpath prefix for the bundled defaults that ship inside the jar. */
    private static final String DEFAULT_RESOURCE_PREFIX = "/tormevik_defaults/";
    /** The default mob definitions, copied to the user folder when missing. */
    private static final String[] DEFAULT_FILES = {
            "enderman.json", "zombie.json", "spider.json", "creeper.json",
            "cow.json", "rabbit.json", "horse.json", "sheep.json",
            "chicken.json", "donkey.json", "llama.json", "cat.json",
            "fox.json", "turtle.json", "parrot.json", "axolotl.json",
            "frog.json", "goat.json", "camel.json", "sniffer.json",
            "squid.json", "bat.json", "strider.json", "allay.json",
            "pig.json", "panda.json", "ocelot.json",
            "wolf.json", "bee.json",
            "polar_bear.json", "dolphin.json",
            "piglin.json", "zombified_piglin.json", "iron_golem.json",
            "zombie_villager.json", "husk.json", "drowned.json",
            "skeleton.json", "stray.json", "cave_spider.json",
            "slime.json", "witch.json", "endermite.json",
            "silverfish.json", "pillager.json", "vindicator.json",
            "evoker.json", "vex.json", "ravager.json",
            "ghast.json", "blaze.json", "magma_cube.json",
            "hoglin.json", "zoglin.json", "piglin_brute.json",
            "wither_skeleton.json", "guardian.json", "elder_guardian.json",
            "phantom.json", "shulker.json", "warden.json",
            "wither.json", "ender_dragon.json",
    };

    /**
     * Keyed by dna_id in load order, which is the order Files.list returns. A later file with the
     * same dna_id replaces the earlier definition but keeps its position.
     */
    private static final Map<String, MobDnaDefinition> REGISTRY = new LinkedHashMap<>();

    private MobDnaConfigManager() {}

    private static Path configDir() {
        return FMLPaths.CONFIGDIR.get().resolve("tormevik").resolve("mobs");
    }

    /** (Re)loads all mob DNA definitions from disk. Safe to call multiple times. */
    public static void loadAll() {
        Path dir = configDir();
        try {
            Files.createDirectories(dir);
            seedMissingDefaults(dir);
        } catch (IOException e) {
            LOGGER.error("[DNA Genesis] Could not create/seed config directory {}", dir, e);
            // Returning before the clear keeps the previously loaded registry when the directory
            // cannot be created or any default fails to copy.
            return;
        }

        // Cleared only after seeding succeeds. If the listing below fails, the registry stays
        // empty until the next load.
        REGISTRY.clear();
        try (Stream<Path> files = Files.list(dir)) {
            // The suffix check is case-sensitive, so a file named "cow.JSON" is ignored.
            files.filter(p -> p.toString().endsWith(".json"))
                 .toList()
                 .forEach(MobDnaConfigManager::loadOne);
        } catch (IOException e) {
            LOGGER.error("[DNA Genesis] Could not list config directory {}", dir, e);
        }

        LOGGER.info("[DNA Genesis] Loaded {} mob DNA definition(s): {}", REGISTRY.size(), REGISTRY.keySet());
    }

    /** Copies each bundled default into {@code dir} only if no file with that name exists yet. */
    private static void seedMissingDefaults(Path dir) throws IOException {
        for (String fileName : DEFAULT_FILES) {
            Path target = dir.resolve(fileName);
            if (Files.exists(target)) continue; // never overwrite a user-modified DNA
            String resourcePath = DEFAULT_RESOURCE_PREFIX + fileName;
            try (InputStream in = TormeVik.class.getResourceAsStream(resourcePath)) {
                // getResourceAsStream returns null for an absent resource. One missing default is
                // skipped instead of aborting the seed.
                if (in == null) {
                    LOGGER.warn("[DNA Genesis] Missing bundled default resource {}", resourcePath);
                    continue;
                }
                // Without REPLACE_EXISTING this throws if the target already exists. The
                // IOException propagates to loadAll.
                Files.copy(in, target);
            }
        }
    }

    private static void loadOne(Path file) {
        try {
            String json = Files.readString(file, StandardCharsets.UTF_8);
            MobDnaDefinition def = GSON.fromJson(json, MobDnaDefinition.class);
            // Gson returns null for empty or whitespace-only input. Every mission must be valid too.
            if (def == null || !def.isValid() || !def.getAllMissions().stream().allMatch(MissionDefinition::isValid)) {
                LOGGER.error("[DNA Genesis] Malformed mob DNA file, skipping: {}", file.getFileName());
                return;
            }
            // Remap renamed item ids in every mission tier, then apply the global tuning factor.
            if (def.missions != null) {
                for (List<MissionDefinition> tier : Arrays.asList(def.missions.easy, def.missions.medium, def.missions.hard)) {
                    if (tier != null) tier.forEach(m -> m.item = LegacyIds.item(m.item));
                }
            }
            // Each load parses fresh objects, so the multiplier is applied exactly once per
            // definition and does not compound across reloads.
            def.applyMissionMultiplier(Config.missionAmountMultiplier);
            REGISTRY.put(def.dna_id, def);
        } catch (IOException | RuntimeException e) {
            LOGGER.error("[DNA Genesis] Failed to parse mob DNA file, skipping: {}", file.getFileName(), e);
        }
    }

    public static MobDnaDefinition get(String dnaId) {
        // Null for an unknown id, and for any definition whose file failed to load.
        return REGISTRY.get(dnaId);
    }

    public static Collection<MobDnaDefinition> all() {
        // A live view of the registry, so it changes when loadAll runs again.
        return REGISTRY.values();
    }
}
