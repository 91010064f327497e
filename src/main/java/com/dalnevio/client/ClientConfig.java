package com.dalnevio.client;

import com.dalnevio.MorphConfig;

/** Client-side settings, read from config/morph/morph-client.json with the same rules as MorphConfig. */
public class ClientConfig {
    public static ClientConfig INSTANCE = new ClientConfig();

    public boolean acquisitionPlayAnimation = true;
    // In first person, this many tendril segments nearest the viewer fade out; 0 keeps them opaque.
    public int acquisitionTendrilPartOpacity = 4;
    public boolean morphAllowHandOverride = true;
    public boolean morphDisableRidingPlayerRenderInFirstPerson = true;
    public boolean showPlayerNameOnMorphs = true;

    public static void load() {
        INSTANCE = MorphConfig.readOrCreate("morph-client.json", ClientConfig.class, ClientConfig::new);
    }
}
