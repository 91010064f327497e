// Stand-in for Minecraft's ProjectileUtil: the entity a segment hits first.
package net.minecraft.world.entity.projectile;

import java.util.function.Predicate;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.EntityHitResult;
import net.minecraft.world.phys.Vec3;

public final class ProjectileUtil {
    private ProjectileUtil() {}

    public static EntityHitResult m_37287_(Entity shooter, Vec3 from, Vec3 to, AABB searchBox,
                                           Predicate<Entity> filter, double maxDistSqr) {
        double best = maxDistSqr;
        EntityHitResult result = null;
        for (Entity e : shooter.m_9236_().m_6249_(shooter, searchBox, filter)) {
            // Uses the box as it stands and has no same-vehicle rule, unlike Minecraft, which
            // grows each box by the entity's pick radius and treats an entity sharing the
            // shooter's root vehicle apart.
            AABB box = e.m_20191_();
            if (box.m_82390_(from)) {
                if (best >= 0) {
                    best = 0;
                    result = new EntityHitResult(e, from);
                }
                continue;
            }
            double t = box.clipFraction(from, to);
            if (t < 0) continue;
            Vec3 hit = from.m_82549_(to.m_82546_(from).m_82490_(t));
            double dist = from.m_82557_(hit);
            if (dist < best || best == 0) {
                best = dist;
                result = new EntityHitResult(e, hit);
            }
        }
        return result;
    }
}
