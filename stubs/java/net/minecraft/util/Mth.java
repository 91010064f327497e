// Stand-in for Minecraft's Mth: the few math helpers the mod calls.
package net.minecraft.util;

public final class Mth {
    private Mth() {
    }

    /** clamp(value, min, max). */
    public static float m_14036_(float value, float min, float max) {
        return value < min ? min : Math.min(value, max);
    }

    /** lerp(delta, start, end) for floats. */
    public static float m_14179_(float delta, float start, float end) {
        return start + delta * (end - start);
    }

    /** lerp(delta, start, end) for doubles. */
    public static double m_14139_(double delta, double start, double end) {
        return start + delta * (end - start);
    }

    /** floor(value). */
    public static int m_14107_(double value) {
        return (int) Math.floor(value);
    }
}
