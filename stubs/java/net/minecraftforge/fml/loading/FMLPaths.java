// Stand-in for FML's paths: the game dir is the "morph.gameDir" property (read on every call) or the working dir.
package net.minecraftforge.fml.loading;

import java.nio.file.Path;

public enum FMLPaths {
    GAMEDIR(""), CONFIGDIR("config");

    private final String relative;

    FMLPaths(String relative) {
        this.relative = relative;
    }

    public Path get() {
        return Path.of(System.getProperty("morph.gameDir", "")).toAbsolutePath().resolve(relative);
    }
}
