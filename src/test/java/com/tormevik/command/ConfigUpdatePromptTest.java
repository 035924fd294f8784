/*
 * Verifies the login prompt about edited DNA defaults: once cow.json in the mobs config folder
 * differs from the bundled default, an operator who logs in gets a count and a hint in chat, a
 * non-operator gets nothing, and loading still keeps the edited value. The edit is made by
 * rewriting the file on disk and calling MobDnaConfigManager.loadAll, and the AfterEach hook
 * deletes that file and reloads so later tests start from unedited definitions.
 */
package com.tormevik.command;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.tormevik.TestHost;
import com.tormevik.data.MobDnaConfigManager;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

import standin.GameHost;

class ConfigUpdatePromptTest {
    private static final Path COW = TestHost.CONFIG_DIR.resolve("tormevik").resolve("mobs").resolve("cow.json");

    @AfterEach
    void restore() throws Exception {
        Files.deleteIfExists(COW);
        MobDnaConfigManager.loadAll();
    }

    @Test
    void onLoginAnOperatorHearsOfAnEditedCopyThatLoadingKeeps_othersHearNothing() throws Exception {
        GameHost host = TestHost.host();
        host.op("prompt-early-op", 2);
        // Logging in before any edit shows the prompt comes only from a real difference.
        assertTrue(host.login("prompt-early-op").chatMessages.isEmpty());
        Files.writeString(COW, Files.readString(COW).replace("\"rarity\": \"common\"", "\"rarity\": \"epic\""));
        MobDnaConfigManager.loadAll();
        assertEquals("epic", MobDnaConfigManager.get("tormevik:cow").rarity);

        host.op("prompt-op", 2);
        ServerPlayer op = host.login("prompt-op");
        assertEquals(List.of(Component.translatable("message.tormevik.config_update.available", 1),
                Component.translatable("message.tormevik.config_update.hint")), op.chatMessages);
        // The count 1 is the single edited cow.json.
        assertEquals("1 bundled DNA defaults differ from your copies in config/tormevik/mobs.", op.chatMessages.get(0).getString());
        assertTrue(host.login("prompt-guest").chatMessages.isEmpty());
    }
}
