package com.dalnevio.trait;

import net.minecraft.resources.ResourceLocation;

/** Marker trait: MorphEvents refuses regeneration and poison to undead forms. */
public class UndeadTrait extends Trait {
    @Override
    public void tick(float strength) {}

    @Override
    public ResourceLocation icon() {
        return icon("undead");
    }
}
