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
 * {@code config/tormevik/mobs}, which are never overwritten once seeded.
 */
public final class ConfigUpdatePrompt {
    private static final Logger LOGGER = LogUtils.getLogger();

    private ConfigUpdatePrompt() {}

    public static void sendIfNeeded(ServerPlayer player) {
        if (!player.hasPermissions(2)) return;
        int changed = countChangedDefaults();
        if (changed == 0) return;
        player.sendSystemMessage(Component.translatable("message.tormevik.config_update.available", changed));
        player.sendSystemMessage(Component.translatable("message.tormevik.config_update.hint"));
    }

    /** Files on disk whose bundled default exists and has other content. */
    private static int countChangedDefaults() {
        Path dir = FMLPaths.CONFIGDIR.get().resolve("tormevik").resolve("mobs");
        if (!Files.isDirectory(dir)) return 0;
        int changed = 0;
        try (Stream<Path> files = Files.list(dir)) {
            for (Path file : files.filter(p -> p.toString().endsWith(".json")).toList()) {
                try (InputStream in = TormeVik.class.getResourceAsStream("/tormevik_defaults/" + file.getFileName())) {
                    if (in != null && !Arrays.equals(in.readAllBytes(), Files.readAllBytes(file))) changed++;
                }
            }
        } catch (IOException e) {
            LOGGER.error("[DNA Genesis] Could not compare config files with the bundled defaults", e);
        }
        return changed;
    }
}
