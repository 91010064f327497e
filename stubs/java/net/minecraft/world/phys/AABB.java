// Stand-in for Minecraft's AABB: an axis-aligned box.
package net.minecraft.world.phys;

import java.util.Optional;

public class AABB {
    public final double minX, minY, minZ, maxX, maxY, maxZ;

    public AABB(double x1, double y1, double z1, double x2, double y2, double z2) {
        minX = Math.min(x1, x2);
        minY = Math.min(y1, y2);
        minZ = Math.min(z1, z2);
        maxX = Math.max(x1, x2);
        maxY = Math.max(y1, y2);
        maxZ = Math.max(z1, z2);
    }

    public AABB(Vec3 a, Vec3 b) { this(a.f_82479_, a.f_82480_, a.f_82481_, b.f_82479_, b.f_82480_, b.f_82481_); }
    public AABB m_82400_(double d) { return m_82377_(d, d, d); }

    public AABB m_82377_(double x, double y, double z) {
        return new AABB(minX - x, minY - y, minZ - z, maxX + x, maxY + y, maxZ + z);
    }

    public AABB m_82383_(Vec3 v) {
        double x = v.f_82479_, y = v.f_82480_, z = v.f_82481_;
        return new AABB(minX + x, minY + y, minZ + z, maxX + x, maxY + y, maxZ + z);
    }

    public AABB m_82369_(Vec3 v) {
        double x = v.f_82479_, y = v.f_82480_, z = v.f_82481_;
        return new AABB(minX + Math.min(x, 0), minY + Math.min(y, 0), minZ + Math.min(z, 0),
                maxX + Math.max(x, 0), maxY + Math.max(y, 0), maxZ + Math.max(z, 0));
    }

    public boolean m_82381_(AABB o) {
        return minX < o.maxX && maxX > o.minX && minY < o.maxY && maxY > o.minY
                && minZ < o.maxZ && maxZ > o.minZ;
    }

    public boolean m_82390_(Vec3 p) {
        return p.f_82479_ >= minX && p.f_82479_ < maxX && p.f_82480_ >= minY && p.f_82480_ < maxY
                && p.f_82481_ >= minZ && p.f_82481_ < maxZ;
    }

    // slab test: the fraction of from -> to where the segment enters the box, or -1
    public double clipFraction(Vec3 from, Vec3 to) {
        double t0 = 0, t1 = 1;
        double[] s = {from.f_82479_, from.f_82480_, from.f_82481_};
        double[] d = {to.f_82479_ - s[0], to.f_82480_ - s[1], to.f_82481_ - s[2]};
        double[] lo = {minX, minY, minZ}, hi = {maxX, maxY, maxZ};
        for (int i = 0; i < 3; i++) {
            if (Math.abs(d[i]) < 1.0E-12) {
                if (s[i] < lo[i] || s[i] > hi[i]) return -1;
                continue;
            }
            double a = (lo[i] - s[i]) / d[i], b = (hi[i] - s[i]) / d[i];
            t0 = Math.max(t0, Math.min(a, b));
            t1 = Math.min(t1, Math.max(a, b));
            if (t0 > t1) return -1;
        }
        return t0;
    }

    /**
     * A segment that starts inside the box hits at its start point here, whereas Minecraft's clip
     * finds no entry face then and returns empty.
     */
    public Optional<Vec3> m_82371_(Vec3 from, Vec3 to) {
        double t = clipFraction(from, to);
        return t < 0 ? Optional.empty() : Optional.of(from.m_165921_(to, t));
    }

    @Override
    public String toString() {
        return "AABB[" + minX + ", " + minY + ", " + minZ + " -> " + maxX + ", " + maxY + ", " + maxZ + "]";
    }
}
