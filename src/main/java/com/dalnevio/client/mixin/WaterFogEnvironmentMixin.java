/*
 * Adjusts underwater fog for a camera with a swimmer trait after vanilla computes it. setupFog
 * stretches the environmental distance and copies it to the sky and cloud ends. getBaseColor
 * scales the returned colour. Both hooks do nothing when MorphFog.swimmer returns null.
 */
package com.dalnevio.client.mixin;

import com.dalnevio.client.render.MorphFog;
import com.dalnevio.trait.SwimmerTrait;

import net.minecraft.client.Camera;
import net.minecraft.client.DeltaTracker;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.renderer.fog.FogData;
import net.minecraft.client.renderer.fog.environment.WaterFogEnvironment;

import org.joml.Vector3f;
import org.joml.Vector3fc;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

/** Clears and brightens underwater fog for a swimmer morph. */
@Mixin(WaterFogEnvironment.class)
abstract class WaterFogEnvironmentMixin
{
    @Inject(method = "setupFog", at = @At("TAIL"))
    private void morph$clearWater(final FogData data, final Camera camera, final ClientLevel level, final float renderDistance,
                                  final DeltaTracker deltaTracker, final CallbackInfo ci)
    {
        final SwimmerTrait fish = MorphFog.swimmer(camera);
        if (fish == null) return;

        // Extend visibility with the trait's strength, up to double.
        data.environmentalEnd *= 1F + fish.lastStrength;
        // Sky and cloud ends are set, not capped, to the stretched distance; for example, end 96
        // with lastStrength 0.5 becomes 144 for all three.
        data.skyEnd = data.environmentalEnd;
        data.cloudEnd = data.environmentalEnd;
    }

    @Inject(method = "getBaseColor", at = @At("RETURN"), cancellable = true)
    private void morph$brightWater(final ClientLevel level, final Camera camera, final int renderDistance, final float partialTicks,
                                   final CallbackInfoReturnable<Vector3fc> cir)
    {
        final SwimmerTrait fish = MorphFog.swimmer(camera);
        if (fish == null) return;

        // Brighten the water color with the trait's strength, each channel capped at 1.
        final float multiplier = 1F + 4F * fish.lastStrength;
        // For example, a channel of 0.2 with lastStrength 0.25 gives multiplier 2 and becomes 0.4;
        // at strength 1 the multiplier is 5, so a channel of 0.3 clamps to 1.
        final Vector3fc biome = cir.getReturnValue();
        // A new vector is returned rather than changing the one vanilla gave back.
        cir.setReturnValue(new Vector3f(
                Math.min(1F, biome.x() * multiplier),
                Math.min(1F, biome.y() * multiplier),
                Math.min(1F, biome.z() * multiplier)));
    }
}
