/*
 * Boots the mod through a shared test host and checks what startup leaves behind: registry
 * contents, payload counts, config files and loaded DNA definitions. One test cross-checks every
 * bundled default against the game registries. Another writes into the live config directory, so
 * the after-each hook deletes those files, resets configs and reloads definitions.
 */
package com.tormevik;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.tormevik.data.MobDnaConfigManager;
import com.google.gson.Gson;
import com.tormevik.data.MissionDefinition;
import com.tormevik.data.MobDnaDefinition;
import com.tormevik.power.PowerRegistry;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.neoforged.neoforge.network.registration.NetworkRegistry;
import net.neoforged.neoforge.registries.NeoForgeRegistries;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

import standin.GameHost;

class StartTest {
    /**
     * Tests write into this directory, so cleanup has to run after each one.
     */
    private static final Path MOBS = TestHost.CONFIG_DIR.resolve("tormevik").resolve("mobs");

    @AfterEach
    void restore() throws Exception {
        Files.deleteIfExists(MOBS.resolve("broken.json"));
        Files.deleteIfExists(MOBS.resolve("bee.json"));
        // The deletes run before the reset and reload, so the reloaded definitions come from the
        // directory without this test's files.
        TestHost.host().resetConfigs();
        MobDnaConfigManager.loadAll();
    }

    @Test
    void bootFillsRegistriesConfigsAndSeedsDefinitions() {
        GameHost host = TestHost.host();
        assertTrue(host.mod() instanceof TormeVik);
        assertNotNull(BuiltInRegistries.DATA_COMPONENT_TYPE.get(ResourceLocation.parse("tormevik:dna_id")));
        // 131 = 5 standalone items + 63 mobs × 2 (blood sample and DNA item), matching the fields
        // of ModItems.
        assertEquals(131, BuiltInRegistries.ITEM.keySet().stream().filter(id -> id.getNamespace().equals("tormevik")).count());
        for (var registry : List.of(BuiltInRegistries.BLOCK, BuiltInRegistries.BLOCK_ENTITY_TYPE, BuiltInRegistries.MENU)) {
            assertTrue(registry.containsKey(ResourceLocation.parse("tormevik:extraction_station")));
        }
        assertTrue(BuiltInRegistries.RECIPE_SERIALIZER.containsKey(ResourceLocation.parse("tormevik:transform_core")));
        assertEquals(1, BuiltInRegistries.CREATIVE_MODE_TAB.keySet().stream().filter(id -> id.getNamespace().equals("tormevik")).count());
        assertEquals(5, NetworkRegistry.serverbound().size());
        assertEquals(6, NetworkRegistry.clientbound().size());
        assertNotNull(NeoForgeRegistries.ATTACHMENT_TYPES.get(ResourceLocation.parse("tormevik:dna_data")));
        assertEquals(2, host.container().getConfigs().size());
        assertTrue(Files.exists(MOBS.resolve("zombie.json")));
        // 63 equals the number of bundled defaults counted in the next test, so every seeded
        // definition loaded.
        assertEquals(63, MobDnaConfigManager.all().size());
        assertEquals("minecraft:zombie", MobDnaConfigManager.get("tormevik:zombie").mob);
    }

    @Test
    void bundledDefinitionsAreCompleteAndNameWhatTheGameHolds() throws Exception {
        TestHost.host();
        List<Path> bundled;
        // Reads the defaults from the classpath rather than the config directory, so edits made by
        // other tests cannot affect this check.
        try (var files = Files.list(Path.of(TormeVik.class.getResource("/tormevik_defaults").toURI()))) {
            bundled = files.toList();
        }
        assertEquals(63, bundled.size());
        for (Path file : bundled) {
            MobDnaDefinition def = new Gson().fromJson(Files.readString(file), MobDnaDefinition.class);
            assertTrue(def.isValid(), file.toString());
            String name = def.dna_id;
            // The DNA id path must equal the vanilla entity path, for example tormevik:polar_bear
            // has to name minecraft:polar_bear.
            assertEquals("minecraft:" + name.substring("tormevik:".length()), def.mob, name);
            assertTrue(BuiltInRegistries.ENTITY_TYPE.containsKey(ResourceLocation.parse(def.mob)), name);
            // Compares both ways: exactly these three definitions set the flag, and every other
            // one must leave it false.
            assertEquals(Set.of("tormevik:wither", "tormevik:ender_dragon", "tormevik:warden").contains(name),
                    def.requires_boss_defeated, name);
            assertFalse(def.missions.easy.isEmpty() || def.missions.medium.isEmpty() || def.missions.hard.isEmpty(), name);
            Set<String> ids = new HashSet<>();
            for (MissionDefinition m : def.getAllMissions()) {
                assertTrue(m.isValid() && ids.add(m.id), name + " " + m.id);
                if (m.item != null) assertTrue(BuiltInRegistries.ITEM.containsKey(ResourceLocation.parse(m.item)), m.item);
                if (m.target != null) assertTrue(BuiltInRegistries.ENTITY_TYPE.containsKey(ResourceLocation.parse(m.target)), m.target);
            }
            // Each mob needs at least one active power among its tier-2 powers.
            assertTrue(def.getPowersForTier(2).stream().anyMatch(k -> PowerRegistry.get(k).isActive()), name);
        }
    }

    @Test
    void malformedFileIsSkippedAndMissionMultiplierScalesOnce() throws Exception {
        TestHost.host();
        Files.writeString(MOBS.resolve("broken.json"), "{ \"mob\": \"minecraft:cow\", ");
        // A mission with no id makes the whole file malformed.
        Files.writeString(MOBS.resolve("bee.json"), Files.readString(MOBS.resolve("bee.json")).replace("\"id\": \"easy_kill_spider\", ", ""));
        // Captured before the multiplier changes, so the expectation is computed from the unscaled
        // amount.
        int before = MobDnaConfigManager.get("tormevik:cow").getAllMissions().get(0).amount;
        Config.MISSION_AMOUNT_MULTIPLIER.set(2.0);
        TestHost.host().reloadConfigs();
        MobDnaConfigManager.loadAll();
        // A second load catches compounding: with a base amount of 5 and multiplier 2.0, the
        // result must stay 10 rather than become 20.
        MobDnaConfigManager.loadAll();
        MobDnaDefinition cow = MobDnaConfigManager.get("tormevik:cow");
        // The floor of 1 matters for tiny amounts: a base of 0 rounds to 0 and is still expected
        // to be 1.
        assertEquals(Math.max(1, Math.round(before * 2.0)), cow.getAllMissions().get(0).amount);
        // 62 = 63 bundled definitions minus bee; broken.json fails to parse and adds nothing.
        assertEquals(62, MobDnaConfigManager.all().size());
        assertNull(MobDnaConfigManager.get("tormevik:broken"));
        assertNull(MobDnaConfigManager.get("tormevik:bee"));
        assertFalse(MobDnaConfigManager.all().stream().anyMatch(d -> d.dna_id == null));
    }
}
