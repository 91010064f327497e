// Stand-in for Minecraft's InputConstants: key identities, and which keys the stand-in keyboard holds.
package com.mojang.blaze3d.platform;

import java.util.HashSet;
import java.util.Set;

public final class InputConstants {
    /** GLFW key codes currently held, as reported by Minecraft's keyboard entry points. */
    public static final Set<Integer> HELD = new HashSet<>();

    private InputConstants() {}

    public static boolean m_84830_(long window, int key) {
        return HELD.contains(key);
    }

    public enum Type {
        KEYSYM,
        MOUSE;

        public Key m_84895_(int value) {
            return new Key(this, value);
        }
    }

    public record Key(Type type, int value) {
    }
}
