package com.dalnevio.trait;

import net.minecraft.resources.ResourceLocation;

/** Reduces the accumulated fall distance by the trait's strength each tick. */
public class FallNegateTrait extends Trait {
    @Override
    public void tick(float strength) {
        // Strength 1 zeroes the fall distance; 0.5 halves it each tick.
        player.f_19789_ -= player.f_19789_ * strength;
    }

    @Override
    public ResourceLocation icon() {
        return icon("fall_negate");
    }
}
