package com.tormevik;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Path;

import standin.GameHost;

/** Boots the mod once on the stand-in host, with its config folder in a temporary directory. */
public final class TestHost {
    public static final Path CONFIG_DIR;

    static {
        try {
            CONFIG_DIR = Files.createTempDirectory("tormevik-config");
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        System.setProperty("tormevik.configDir", CONFIG_DIR.toString());
    }

    private TestHost() {}

    public static GameHost host() {
        GameHost host = GameHost.boot(TormeVik.class);
        if (host.server() == null) host.startServer();
        return host;
    }
}
