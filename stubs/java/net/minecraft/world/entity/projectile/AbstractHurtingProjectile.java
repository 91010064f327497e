// Stand-in for Minecraft's AbstractHurtingProjectile: fireball-like shots that speed up.
package net.minecraft.world.entity.projectile;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

public abstract class AbstractHurtingProjectile extends Projectile {
    private Vec3 power = Vec3.f_82478_;

    protected AbstractHurtingProjectile(EntityType<? extends AbstractHurtingProjectile> type, Level level) {
        super(type, level);
    }

    protected AbstractHurtingProjectile(EntityType<? extends AbstractHurtingProjectile> type, LivingEntity shooter,
                                        double dx, double dy, double dz, Level level) {
        this(type, level);
        m_5602_(shooter);
        m_7678_(shooter.m_20185_(), shooter.m_20186_(), shooter.m_20189_(), shooter.m_146908_(), shooter.m_146909_());
        Vec3 dir = new Vec3(dx, dy, dz);
        if (dir.m_82556_() != 0) power = dir.m_82541_().m_82490_(0.1);
    }

    @Override
    public void m_8119_() {
        super.m_8119_();
        // Always slows by 0.95, while Minecraft uses 0.8 in water and also checks for hits each
        // tick.
        m_20256_(m_20184_().m_82549_(power).m_82490_(0.95));
    }
}
