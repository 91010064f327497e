package com.dalnevio.trait;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;

import org.jetbrains.annotations.Nullable;

/** Resistant to one effect — or, with id {@code *}, every effect — while morphed. */
public class EffectResistanceTrait extends Trait {
    /** Effect id, or {@code *} for all effects. */
    @Nullable
    public String effectId;

    /** Resolved effect for id matching; {@code null} when absent or {@code *}. */
    @Nullable
    public transient MobEffect effect;

    /** Resolves the effect id. */
    @Override
    public void addHooks() {
        // Null or "*" skip the lookup and leave effect null.
        if (effectId != null && !effectId.equals("*")) {
            var key = ResourceLocation.m_135820_(effectId);
            // An unparseable or unknown id leaves effect null, so this trait resists nothing.
            effect = key != null ? BuiltInRegistries.f_256974_.m_7745_(key) : null;
        }
    }

    /** True for the all-effects wildcard id {@code *}. */
    public boolean resistsAll() {
        return "*".equals(effectId);
    }

    /** True when this resistance blocks the given effect instance from applying. */
    public boolean resists(MobEffectInstance instance) {
        // && binds tighter than ||: the wildcard, or a resolved effect equal to the instance's.
        return resistsAll() || effect != null && instance.m_19544_() == effect;
    }

    /** Strength-sensitive: any active effect is cleansed the moment the resistance reaches 100% — mid-transition stages leave effects running. */
    @Override
    public void tick(float strength) {
        // Below full strength, during transition stages, active effects keep running.
        if (strength < 1f)
            return;
        if (resistsAll()) {
            // Clearing every effect runs only server side, while the single-effect removal below
            // runs on both sides.
            if (!player.m_21220_().isEmpty() && !isClientSide())
                player.m_21219_();
        } else if (effect != null && player.m_21023_(effect)) {
            player.m_21195_(effect);
        }
    }

    @Override
    public boolean canTransitionTo(Trait other) {
        // Transitions only to a trait with the same non-null id.
        return other instanceof EffectResistanceTrait resistance
                && effectId != null && effectId.equals(resistance.effectId);
    }

    /** Icon for wither (or all-effect) and poison resistance; null for other effects. */
    @Override
    @Nullable
    public ResourceLocation icon() {
        // The wildcard shares the wither icon.
        if (resistsAll() || effect == MobEffects.f_19615_)
            return icon("wither_resistance");
        if (effect == MobEffects.f_19614_)
            return icon("poison_resistance");
        return null;
    }
}
