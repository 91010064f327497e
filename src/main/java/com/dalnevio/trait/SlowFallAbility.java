package com.dalnevio.trait;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.phys.Vec3;

import org.jetbrains.annotations.Nullable;

/** Falls gently, as chickens do: the fall speed is capped and no fall damage builds up. */
public class SlowFallAbility extends Ability {
    /** Greatest fall speed in blocks per tick. Defaults to 0.1. */
    @Nullable public Double maxFallSpeed;

    @Override
    public void addHooks() {
        if (maxFallSpeed == null) maxFallSpeed = 0.1;
    }

    @Override
    public void tick(float strength) {
        if (strength < 1) return;
        Vec3 v = player.m_20184_();
        if (v.f_82480_ < -maxFallSpeed)
            player.m_20256_(new Vec3(v.f_82479_, -maxFallSpeed, v.f_82481_));
        player.f_19789_ = 0f;
    }

    @Override
    public ResourceLocation icon() {
        return icon("slow_fall");
    }
}
