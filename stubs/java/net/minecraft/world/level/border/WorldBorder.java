// Stand-in for Minecraft's WorldBorder: the default square around 0, 0.
package net.minecraft.world.level.border;

public class WorldBorder {
    private static final double HALF = 5.9999968E7 / 2;

    public boolean m_156093_(double x, double z) { return x >= -HALF && x < HALF && z >= -HALF && z < HALF; }
}
