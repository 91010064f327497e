// Stand-in for Minecraft's InputConstants, and the keys held.
package com.mojang.blaze3d.platform;

import java.util.HashSet;
import java.util.Set;

public final class InputConstants {
    public static final Set<Integer> HELD = new HashSet<>();

    public static boolean m_84830_(long window, int key) {
        return HELD.contains(key);
    }

    public enum Type { KEYSYM }
}
