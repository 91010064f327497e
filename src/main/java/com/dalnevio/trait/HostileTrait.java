/*
 * A trait whose tick does nothing; its only behaviour is supplying the "hostile" icon.
 */
package com.dalnevio.trait;

import net.minecraft.resources.ResourceLocation;

public class HostileTrait extends Trait {
    @Override
    public void tick(float strength) {}

    @Override
    public ResourceLocation icon() {
        return icon("hostile");
    }
}
