// Stand-in for FML's paths: under the "morph.gameDir" property, else the working dir.
package net.minecraftforge.fml.loading;

import java.nio.file.Path;

public enum FMLPaths {
    CONFIGDIR;

    public Path get() {
        return Path.of(System.getProperty("morph.gameDir", "")).toAbsolutePath().resolve("config");
    }
}
