// Stand-in for Minecraft's MobEffectInstance: an effect with a duration and an amplifier.
package net.minecraft.world.effect;

import net.minecraft.world.entity.LivingEntity;

public class MobEffectInstance {
    private final MobEffect effect;
    private int duration;
    private final int amplifier;

    public MobEffectInstance(MobEffect effect, int duration) { this(effect, duration, 0); }

    public MobEffectInstance(MobEffect effect, int duration, int amplifier) {
        this.effect = effect;
        this.duration = duration;
        this.amplifier = amplifier;
    }

    public MobEffect m_19544_() { return effect; }
    public int m_19557_() { return duration; }
    public int m_19564_() { return amplifier; }

    /**
     * onUpdate is ignored here, and a duration of -1, infinite in Minecraft, makes this return
     * false at once.
     */
    public boolean m_19552_(LivingEntity entity, Runnable onUpdate) {
        if (duration <= 0) return false;
        if (effect.m_6584_(duration, amplifier)) effect.m_6742_(entity, amplifier);
        duration--;
        return duration > 0;
    }

    @Override
    public String toString() { return effect + " x " + (amplifier + 1) + ", duration: " + duration; }
}
