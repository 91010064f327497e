package com.dalnevio.trait;

import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.phys.Vec3;

import org.jetbrains.annotations.Nullable;

/** A line of fangs along the ground in the look direction bites whatever stands on it, as evokers cast. */
public class FangsAbility extends KeyAbility {
    /** Number of strikes, 1.25 blocks apart. Defaults to 8. */
    @Nullable public Integer count;
    /** Damage to each creature bitten, in half hearts. Defaults to 6. */
    @Nullable public Float damage;

    @Override
    public void addHooks() {
        super.addHooks();
        if (count == null) count = 8;
        if (damage == null) damage = 6f;
    }

    @Override
    protected int defaultCooldown() {
        return 40;
    }

    @Override
    protected boolean activate(ServerLevel level) {
        Vec3 look = look();
        Vec3 flat = new Vec3(look.f_82479_, 0, look.f_82481_);
        // Looking straight up or down gives no line on the ground.
        if (flat.m_82556_() < 1.0E-4) return false;
        Vec3 dir = flat.m_82541_();
        for (int i = 1; i <= count; i++) {
            Vec3 step = dir.m_82490_(1.25 * i);
            // Each strike covers a player-sized box at that point of the line.
            for (LivingEntity e : level.m_6443_(LivingEntity.class, player.m_20191_().m_82383_(step),
                    e -> e != player && e.m_6084_() && !e.m_5833_() && !player.m_20365_(e)))
                hurt(level, e, level.m_269111_().m_269104_(player, player), damage);
            Vec3 p = player.m_20182_().m_82549_(step);
            level.m_8767_(ParticleTypes.f_123759_, p.f_82479_, p.f_82480_, p.f_82481_, 4, 0.2, 0.1, 0.2, 0.02);
        }
        // Resolved by id: no sound when the registry lacks it.
        SoundEvent bite = sound("minecraft:entity.evoker_fangs.attack", null);
        if (bite != null) playSound(level, bite, 1, 1);
        fx("cast");
        return true;
    }

    @Override
    protected ResourceLocation defaultIcon() {
        return itemIcon("totem_of_undying");
    }
}
