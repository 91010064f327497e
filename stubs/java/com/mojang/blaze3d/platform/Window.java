// Stand-in for Minecraft's Window: a fixed 854x480 window (GUI scale 2).
package com.mojang.blaze3d.platform;

public final class Window {
    public int m_85443_() {
        return 854;
    }

    public int m_85444_() {
        return 480;
    }
}
