// Stand-in for Minecraft's Window: fixed 854x480 (GUI scale 2).
package com.mojang.blaze3d.platform;

public final class Window {
    public int m_85443_() { return 854; }
    public int m_85444_() { return 480; }
}
