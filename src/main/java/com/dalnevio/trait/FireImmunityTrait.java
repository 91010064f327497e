package com.dalnevio.trait;

import net.minecraft.resources.ResourceLocation;

/** Keeps the player from burning while the morph is held. */
public class FireImmunityTrait extends Trait {
    /** Clears fire once the trait is fully applied. */
    @Override
    public void tick(float strength) {
        // At partial strength fire keeps burning; it is cleared every tick once fully applied.
        if (strength >= 1f)
            player.m_20095_();
    }

    @Override
    public ResourceLocation icon() {
        return icon("fire_immunity");
    }
}
