// Stand-in for Minecraft's WorldBorder: a square around the centre.
package net.minecraft.world.level.border;

public class WorldBorder {
    private double centerX, centerZ, size = 5.9999968E7;

    public boolean m_156093_(double x, double z) {
        double half = size / 2;
        return x >= centerX - half && x < centerX + half && z >= centerZ - half && z < centerZ + half;
    }

    public void setCenter(double x, double z) {
        centerX = x;
        centerZ = z;
    }

    public void setSize(double size) { this.size = size; }
}
