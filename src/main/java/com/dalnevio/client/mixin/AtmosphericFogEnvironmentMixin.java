/*
 * Shrinks atmospheric fog distances after vanilla setup runs, but only when the camera's swimmer
 * trait has a land multiplier below 1. lastStrength controls how close the fog comes.
 */
package com.dalnevio.client.mixin;

import com.dalnevio.client.render.MorphFog;
import com.dalnevio.trait.SwimmerTrait;

import net.minecraft.client.Camera;
import net.minecraft.client.DeltaTracker;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.renderer.fog.FogData;
import net.minecraft.client.renderer.fog.environment.AtmosphericFogEnvironment;
import net.minecraft.util.Mth;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/** Thickens atmospheric fog for a swimmer morph slowed on land; fog distances only ever shrink. */
@Mixin(AtmosphericFogEnvironment.class)
abstract class AtmosphericFogEnvironmentMixin
{
    @Inject(method = "setupFog", at = @At("TAIL"))
    private void morph$fishOutOfWater(final FogData data, final Camera camera, final ClientLevel level, final float renderDistance,
                                      final DeltaTracker deltaTracker, final CallbackInfo ci)
    {
        final SwimmerTrait fish = MorphFog.swimmer(camera);
        // The negated comparison also exits when the multiplier is NaN, as well as when it is 1 or
        // more.
        if (fish == null || fish.landMultiplier == null || !(fish.landMultiplier < 1.0F)) return;

        // Pull the fog end toward 5 blocks as lastStrength rises.
        final float fogEnd = Mth.lerp(fish.lastStrength, data.renderDistanceEnd, 5.0F);
        // Each field keeps the smaller value, so this never pushes fog farther out; for example,
        // end 100 with lastStrength 0.5 gives fogEnd 52.5 and a start of at most 13.125.
        data.environmentalStart = Math.min(data.environmentalStart, fogEnd * 0.25F);
        data.environmentalEnd = Math.min(data.environmentalEnd, fogEnd);
        data.skyEnd = Math.min(data.skyEnd, fogEnd * 0.8F);
        data.cloudEnd = Math.min(data.cloudEnd, fogEnd);
    }
}
