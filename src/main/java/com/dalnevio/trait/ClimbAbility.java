package com.dalnevio.trait;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.phys.Vec3;

import org.jetbrains.annotations.Nullable;

/** Climbs walls, as spiders do: moving into a wall carries the player up it. */
public class ClimbAbility extends Ability {
    /** Climbing speed in blocks per tick. Defaults to 0.2. */
    @Nullable public Double speed;

    @Override
    public void addHooks() {
        if (speed == null) speed = 0.2;
    }

    @Override
    public void tick(float strength) {
        if (strength < 1 || !player.f_19862_) return;
        Vec3 v = player.m_20184_();
        // Sneaking holds on to the wall instead of climbing.
        double up = player.m_6144_() ? Math.max(v.f_82480_, 0) : Math.max(v.f_82480_, speed);
        player.m_20256_(new Vec3(v.f_82479_, up, v.f_82481_));
        player.f_19789_ = 0f;
    }

    @Override
    public ResourceLocation icon() {
        return icon("climb");
    }
}
