package com.tormevik.command;

import com.tormevik.TormeVik;
import com.mojang.logging.LogUtils;

import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Arrays;
import java.util.stream.Stream;

import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.neoforged.fml.loading.FMLPaths;

import org.slf4j.Logger;

/**
 * Tells an operator on login how many bundled DNA defaults differ from their copies in
 * {@code config/tormevik/mobs}. The config manager never overwrites those files, so a server keeps
 * its old copies when the bundled defaults change; deleting a file seeds it again on the next load.
 */
public final class ConfigUpdatePrompt {
    private static final Logger LOGGER = LogUtils.getLogger();

    private ConfigUpdatePrompt() {}

    /** Says nothing to players without operator permission, or when every copy matches its default. */
    public static void sendIfNeeded(ServerPlayer player) {
        if (!player.hasPermissions(2)) return;
        int changed = countChangedDefaults();
        if (changed == 0) return;
        player.displayClientMessage(Component.translatable("message.tormevik.config_update.available", changed), false);
        player.displayClientMessage(Component.translatable("message.tormevik.config_update.hint"), false);
    }

    /** Files in the mobs folder whose bundled default has other content; files without a default are not counted. */
    private static int countChangedDefaults() {
        Path dir = FMLPaths.CONFIGDIR.get().resolve("tormevik").resolve("mobs");
        int changed = 0;
        try (Stream<Path> files = Files.list(dir)) {
            for (Path file : files.filter(p -> p.toString().endsWith(".json")).toList()) {
                try (InputStream in = TormeVik.class.getResourceAsStream("/tormevik_defaults/" + file.getFileName())) {
                    if (in != null && !Arrays.equals(in.readAllBytes(), Files.readAllBytes(file))) changed++;
                }
            }
        } catch (IOException e) {
            LOGGER.error("[DNA Genesis] Could not compare config directory {} with the bundled defaults", dir, e);
        }
        return changed;
    }
}
