// Stand-in for Minecraft's ShulkerBullet: keeps turning towards its target.
package net.minecraft.world.entity.projectile;

import net.minecraft.core.Direction;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

public class ShulkerBullet extends Projectile {
    private Entity target;

    public ShulkerBullet(EntityType<? extends ShulkerBullet> type, Level level) {
        super(type, level);
        m_20242_(true);
    }

    // heads straight for the target from the first tick
    public ShulkerBullet(Level level, LivingEntity shooter, Entity target, Direction.Axis axis) {
        this(EntityType.SHULKER_BULLET, level);
        m_5602_(shooter);
        this.target = target;
        m_7678_(shooter.m_20185_(), shooter.m_20186_() + shooter.m_20206_() / 2, shooter.m_20189_(),
                shooter.m_146908_(), shooter.m_146909_());
    }

    @Override
    public void m_8119_() {
        // The bullet flies straight at the target's middle every tick; Minecraft's moves in
        // axis-aligned steps chosen with the axis argument, which is ignored here.
        if (target != null && target.m_6084_()) {
            Vec3 aim = target.m_20182_().m_82520_(0, target.m_20206_() / 2, 0).m_82546_(m_20182_());
            if (aim.m_82556_() > 0) m_20256_(aim.m_82541_().m_82490_(0.15));
        }
        super.m_8119_();
    }
}
