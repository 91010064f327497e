package com.dalnevio.trait;

import net.minecraft.world.entity.Saddleable;

import org.jetbrains.annotations.Nullable;

/**
 * Lets the morphed player be ridden, optionally only while the morph is saddled.
 */
public class RideableAbility extends Ability {
    @Nullable
    public Boolean requiresSaddle;

    // Strength from the previous tick, used to notice the trait starting to fade.
    private transient float previousStrength;

    @Override
    public void tick(float strength) {
        // throw off riders once the trait starts fading or the player sneaks
        if ((previousStrength >= 1 && strength < 1 || player.m_6144_()) && player.m_20160_()) {
            player.m_20153_();
        }
        previousStrength = strength;
    }

    @Override
    public void removeHooks() {
        // throw off riders when the trait is removed
        if (player.m_20160_()) {
            player.m_20153_();
        }
    }

    public boolean canBeRidden() {
        if (!isActive()) return false;
        // A null requiresSaddle counts as false.
        if (requiresSaddle != null && requiresSaddle) {
            return livingInstance instanceof Saddleable saddleable && saddleable.m_6254_();
        }
        return true;
    }

    @Override
    public boolean canTransitionTo(Trait other) {
        // Only transitions to another rideable with the same saddle setting, and two nulls count
        // as equal.
        return other instanceof RideableAbility rideable
                && (requiresSaddle == null ? rideable.requiresSaddle == null : requiresSaddle.equals(rideable.requiresSaddle));
    }
}
