package com.dalnevio.trait;

import com.dalnevio.MorphSided;
import com.dalnevio.mixin.ServerGamePacketListenerImplAccessor;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.tags.FluidTags;
import net.minecraft.world.phys.Vec3;

import org.jetbrains.annotations.Nullable;

/** Flapping flight, as parrots and bees have: holding jump in the air flaps the player upward. */
public class FlightFlapAbility extends Ability {
    /** When true, flaps with the eyes in water are weak. Null counts as false. */
    @Nullable public Boolean slowdownInWater;
    /** Upward speed of a flap in blocks per tick. Defaults to 0.45. */
    @Nullable public Double flapSpeed;
    /** Ticks between flaps. Defaults to 5. */
    @Nullable public Integer flapInterval;

    private transient int nextFlap;

    @Override
    public void addHooks() {
        if (flapSpeed == null) flapSpeed = 0.45;
        if (flapInterval == null) flapInterval = 5;
    }

    @Override
    public void tick(float strength) {
        if (strength < 1) return;
        player.f_19789_ = 0f;
        // The client moves the player, so the server would count flaps as hovering and kick.
        if (player instanceof ServerPlayer serverPlayer && serverPlayer.f_8906_ != null)
            ((ServerGamePacketListenerImplAccessor) serverPlayer.f_8906_).morph$setAboveGroundTickCount(0);
        if (nextFlap > 0) nextFlap--;
        // jumpKeyDown is only ever true for the local player, so flaps happen on the client.
        if (player.m_20096_() || nextFlap > 0 || !MorphSided.jumpKeyDown.test(player)) return;
        double lift = slowdownInWater != null && slowdownInWater && player.m_204029_(FluidTags.f_13131_)
                ? flapSpeed * 0.2 : flapSpeed;
        Vec3 v = player.m_20184_();
        player.m_20256_(new Vec3(v.f_82479_, Math.max(v.f_82480_, lift), v.f_82481_));
        nextFlap = flapInterval;
    }

    @Override
    public ResourceLocation icon() {
        return icon("flap");
    }
}
