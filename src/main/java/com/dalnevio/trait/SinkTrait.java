package com.dalnevio.trait;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.phys.Vec3;

/** Sinks in water and can't swim up, as iron golems do. */
public class SinkTrait extends Trait {
    @Override
    public void tick(float strength) {
        if (player.m_20069_() && !player.m_150110_().f_35935_) {
            Vec3 v = player.m_20184_();
            // Any upward motion is taken away; at full strength the player sinks 0.05 a tick.
            player.m_20256_(new Vec3(v.f_82479_, Math.min(v.f_82480_, -0.05 * strength), v.f_82481_));
        }
    }

    @Override
    public ResourceLocation icon() {
        return icon("sink");
    }
}
