// Stand-in for NeoForge FML's FMLPaths: CONFIGDIR is the folder named by the system property "tormevik.configDir".
package net.neoforged.fml.loading;

import java.nio.file.Path;

public enum FMLPaths {
    CONFIGDIR;

    public Path get() {
        return Path.of(System.getProperty("tormevik.configDir", "run/config"));
    }
}
