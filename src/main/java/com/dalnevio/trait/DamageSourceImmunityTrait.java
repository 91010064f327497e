package com.dalnevio.trait;

import net.minecraft.world.damagesource.DamageSource;

import org.jetbrains.annotations.Nullable;

/** Completely immune to damage from one damage type (fall, drown, …) while morphed. */
public class DamageSourceImmunityTrait extends Trait {
    /** Damage type, matched against the message id, the registry id or its path. */
    @Nullable
    public String damageType;

    /** Nothing to do per tick; blocking is decided through {@link #matches}. */
    @Override
    public void tick(float strength) {
    }

    /** True when this trait blocks the given source. */
    public boolean matches(DamageSource source) {
        // With no damageType set, nothing is blocked.
        if (damageType == null)
            return false;
        if (damageType.equals(source.m_19385_()))
            return true;
        // Accepts the full id such as "minecraft:fall" or only its path "fall"; a source without a
        // registry key gives false.
        return source.m_269150_().m_203543_()
                .map(key -> key.m_135782_().toString().equals(damageType)
                        || key.m_135782_().m_135815_().equals(damageType))
                .orElse(false);
    }

    @Override
    public boolean canTransitionTo(Trait other) {
        // Transitions only to a trait with the same non-null type.
        return other instanceof DamageSourceImmunityTrait immunity
                && damageType != null && damageType.equals(immunity.damageType);
    }
}
