package com.dalnevio.trait;

import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.util.Mth;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.phys.Vec3;

import org.jetbrains.annotations.Nullable;

/** After a short charge, a beam hurts the looked-at target with magic, as guardians do. */
public class BeamAbility extends KeyAbility {
    /** Range to lock on to, in blocks. Defaults to 16. */
    @Nullable public Double range;
    /** Damage dealt, in half hearts. Defaults to 6. */
    @Nullable public Float damage;
    /** Ticks from the press to the hit. Defaults to 30. */
    @Nullable public Integer charge;

    @Nullable private transient LivingEntity target;
    private transient int chargeLeft;

    @Override
    public void addHooks() {
        super.addHooks();
        if (range == null) range = 16.0;
        if (damage == null) damage = 6f;
        if (charge == null) charge = 30;
    }

    @Override
    protected int defaultCooldown() {
        return 60;
    }

    @Override
    protected boolean activate(ServerLevel level) {
        // A press while charging, or with nothing to aim at, is refused.
        if (target != null) return false;
        target = lookTarget(level, range);
        if (target == null) return false;
        chargeLeft = charge;
        SoundEvent hum = sound("minecraft:entity.guardian.attack", null);
        if (hum != null) playSound(level, hum, 1, 1);
        return true;
    }

    @Override
    protected void serverTick(ServerLevel level) {
        if (target == null) return;
        // The beam is lost when the target dies or leaves the player's aim.
        if (!target.m_6084_() || lookTarget(level, range) != target) {
            target = null;
            return;
        }
        // One particle per block along the beam while it charges.
        Vec3 start = player.m_146892_(), delta = target.m_146892_().m_82546_(start), dir = delta.m_82541_();
        for (int i = 1, len = Mth.m_14107_(delta.m_82553_()); i <= len; i++) {
            Vec3 p = start.m_82549_(dir.m_82490_(i));
            level.m_8767_(ParticleTypes.f_123760_, p.f_82479_, p.f_82480_, p.f_82481_, 1, 0, 0, 0, 0);
        }
        if (--chargeLeft > 0) return;
        hurt(level, target, level.m_269111_().m_269104_(player, player), damage);
        target = null;
    }

    @Override
    public void removeHooks() {
        target = null;
    }

    @Override
    protected ResourceLocation defaultIcon() {
        return itemIcon("prismarine_shard");
    }
}
