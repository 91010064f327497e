// Stand-in for Minecraft's Mth.
package net.minecraft.util;

public final class Mth {
    private Mth() {
    }

    public static float m_14036_(float value, float min, float max) { return value < min ? min : Math.min(value, max); }
    public static float m_14179_(float delta, float start, float end) { return start + delta * (end - start); }
    public static double m_14139_(double delta, double start, double end) { return start + delta * (end - start); }
    public static int m_14107_(double value) { return (int) Math.floor(value); }
}
