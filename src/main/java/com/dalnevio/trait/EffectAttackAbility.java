package com.dalnevio.trait;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.LivingEntity;

import org.jetbrains.annotations.Nullable;

/** The form's hits give the target an effect, as a cave spider's poison (MorphEvents.onLivingAttack). */
public class EffectAttackAbility extends Ability {
    /** Effect id, e.g. {@code minecraft:poison}. */
    @Nullable public String effect;
    /** Ticks. Defaults to 100. */
    @Nullable public Integer duration;
    @Nullable public Integer amplifier;
    /** Chance per hit, 0 to 1. Defaults to 1. */
    @Nullable public Float chance;

    @Nullable private transient MobEffect resolved;

    @Override
    public void addHooks() {
        if (duration == null) duration = 100;
        if (amplifier == null) amplifier = 0;
        if (chance == null) chance = 1f;
        ResourceLocation id = effect != null ? ResourceLocation.m_135820_(effect) : null;
        resolved = id != null ? BuiltInRegistries.f_256974_.m_7745_(id) : null;
    }

    /** Nothing per tick; only active (full strength) abilities are asked to apply. */
    @Override
    public void tick(float strength) {}

    public void apply(LivingEntity target) {
        // nextFloat is below 1, so the default chance always applies.
        if (resolved != null && player.m_217043_().m_188501_() < chance)
            target.m_147207_(new MobEffectInstance(resolved, duration, amplifier), player);
    }
}
