package com.dalnevio.trait;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.phys.Vec3;

/** Floats up in water and bobs at the surface, as slimes do. */
public class FloatTrait extends Trait {
    @Override
    public void tick(float strength) {
        if (player.m_20069_() && !player.m_150110_().f_35935_) {
            Vec3 v = player.m_20184_();
            // A small lift each tick, capped so the player bobs at the surface instead of leaping
            // out of the water.
            player.m_20256_(new Vec3(v.f_82479_, Math.min(v.f_82480_ + 0.04 * strength, 0.1), v.f_82481_));
        }
    }

    @Override
    public ResourceLocation icon() {
        return icon("float");
    }
}
