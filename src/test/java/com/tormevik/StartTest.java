package com.tormevik;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.tormevik.data.MobDnaConfigManager;
import com.tormevik.data.MobDnaDefinition;

import java.nio.file.Files;
import java.nio.file.Path;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.neoforged.neoforge.registries.NeoForgeRegistries;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

import standin.GameHost;

class StartTest {
    private static final Path MOBS = TestHost.CONFIG_DIR.resolve("tormevik").resolve("mobs");

    @AfterEach
    void restore() throws Exception {
        Files.deleteIfExists(MOBS.resolve("broken.json"));
        TestHost.host().resetConfigs();
        MobDnaConfigManager.loadAll();
    }

    @Test
    void bootFillsRegistriesConfigsAndSeedsDefinitions() {
        GameHost host = TestHost.host();
        assertTrue(host.mod() instanceof TormeVik);
        assertNotNull(BuiltInRegistries.DATA_COMPONENT_TYPE.get(ResourceLocation.parse("tormevik:dna_id")));
        assertNotNull(NeoForgeRegistries.ATTACHMENT_TYPES.get(ResourceLocation.parse("tormevik:dna_data")));
        assertEquals(2, host.container().getConfigs().size());
        assertTrue(Files.exists(MOBS.resolve("zombie.json")));
        assertEquals(63, MobDnaConfigManager.all().size());
        assertEquals("minecraft:zombie", MobDnaConfigManager.get("tormevik:zombie").mob);
    }

    @Test
    void malformedFileIsSkippedAndMissionMultiplierScalesOnce() throws Exception {
        TestHost.host();
        Files.writeString(MOBS.resolve("broken.json"), "{ \"mob\": \"minecraft:cow\", ");
        int before = MobDnaConfigManager.get("tormevik:cow").getAllMissions().get(0).amount;
        Config.MISSION_AMOUNT_MULTIPLIER.set(2.0);
        TestHost.host().reloadConfigs();
        MobDnaConfigManager.loadAll();
        MobDnaConfigManager.loadAll();
        MobDnaDefinition cow = MobDnaConfigManager.get("tormevik:cow");
        assertEquals(Math.max(1, Math.round(before * 2.0)), cow.getAllMissions().get(0).amount);
        assertEquals(63, MobDnaConfigManager.all().size());
        assertNull(MobDnaConfigManager.get("tormevik:broken"));
        assertFalse(MobDnaConfigManager.all().stream().anyMatch(d -> d.dna_id == null));
    }
}
