// Stand-in for Minecraft's FluidTags.
package net.minecraft.tags;

import net.minecraft.world.level.material.Fluid;

/**
 * Members fixed here, not loaded from data packs.
 */
public final class FluidTags {
    public static final TagKey<Fluid> f_13131_ = TagKey.vanilla("fluid", "water", "water", "flowing_water");

    private FluidTags() {
    }
}
