// Stand-in for Forge's KeyConflictContext: when a key mapping may act.
package net.minecraftforge.client.settings;

import net.minecraft.client.Minecraft;

public enum KeyConflictContext {
    UNIVERSAL,
    /** Only while no screen is open. */
    IN_GAME;

    public boolean isActive() {
        return this == UNIVERSAL || Minecraft.m_91087_().f_91080_ == null;
    }
}
