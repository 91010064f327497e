// Stand-in for Minecraft's MobEffect: a few effects do their periodic work.
package net.minecraft.world.effect;

import net.minecraft.world.entity.LivingEntity;

public class MobEffect {
    public boolean m_8093_() { return this == MobEffects.f_19601_ || this == MobEffects.f_19602_; }

    public boolean m_6584_(int duration, int amplifier) {
        int interval = this == MobEffects.f_19605_ ? 50 : this == MobEffects.f_19614_ ? 25
                : this == MobEffects.f_19615_ ? 40 : -1;
        if (interval < 0) return m_8093_();
        interval >>= amplifier;
        return interval <= 0 || duration % interval == 0;
    }

    /**
     * Minecraft adds hunger exhaustion to players and swaps instant health and instant damage on
     * undead; this stub does neither.
     */
    public void m_6742_(LivingEntity entity, int amplifier) {
        if (this == MobEffects.f_19605_ && entity.m_21223_() < entity.m_21233_()) {
            entity.m_5634_(1);
        } else if (this == MobEffects.f_19614_ && entity.m_21223_() > 1) {
            entity.m_6469_(entity.m_269291_().magic(), 1);
        } else if (this == MobEffects.f_19615_) {
            entity.m_6469_(entity.m_269291_().wither(), 1);
        } else if (this == MobEffects.f_19601_) {
            entity.m_5634_(4 << amplifier);
        } else if (this == MobEffects.f_19602_) {
            entity.m_6469_(entity.m_269291_().magic(), 6 << amplifier);
        }
    }
}
