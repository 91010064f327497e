/*
 * Wraps the dispatcher's call to the entity renderer's submit so a morph can add cube geometry.
 * Without MorphRenderData on the state, the original call runs unchanged. With it, the original
 * runs unless hideModel is set. Then, if skinAlpha is positive and cubes exist, the captured cubes
 * are submitted as translucent custom geometry textured with the morph skin.
 */
package com.dalnevio.client.mixin;

import com.llamalad7.mixinextras.injector.wrapoperation.Operation;
import com.llamalad7.mixinextras.injector.wrapoperation.WrapOperation;
import com.mojang.blaze3d.vertex.PoseStack;
import com.dalnevio.client.render.CubeCapture;
import com.dalnevio.client.render.MorphRenderData;

import net.minecraft.client.renderer.SubmitNodeCollector;
import net.minecraft.client.renderer.entity.EntityRenderDispatcher;
import net.minecraft.client.renderer.entity.EntityRenderer;
import net.minecraft.client.renderer.entity.state.EntityRenderState;
import net.minecraft.client.renderer.rendertype.RenderTypes;
import net.minecraft.client.renderer.state.level.CameraRenderState;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;

/** Renders a morph's captured cubes on top of, or in place of, the body when a skin is active. */
@Mixin(EntityRenderDispatcher.class)
abstract class EntityRenderDispatcherMixin
{
    @WrapOperation(method = "submit",
            at = @At(value = "INVOKE",
                    target = "Lnet/minecraft/client/renderer/entity/EntityRenderer;submit(Lnet/minecraft/client/renderer/entity/state/EntityRenderState;Lcom/mojang/blaze3d/vertex/PoseStack;Lnet/minecraft/client/renderer/SubmitNodeCollector;Lnet/minecraft/client/renderer/state/level/CameraRenderState;)V"))
    private void morph$submitMorph(final EntityRenderer<?, ?> renderer, final EntityRenderState state, final PoseStack pose,
                                   final SubmitNodeCollector collector, final CameraRenderState camera, final Operation<Void> original)
    {
        final MorphRenderData data = state.getData(MorphRenderData.KEY);

        if (data == null)
        {
            original.call(renderer, state, pose, collector, camera);
            return;
        }

        if (!data.hideModel())
        {
            original.call(renderer, state, pose, collector, camera);
        }

        // The negated comparison also skips NaN alpha; with hideModel set and nothing to draw, the
        // entity renders nothing at all.
        if (!(data.skinAlpha() > 0F) || data.cubes().isEmpty())
        {
            return;
        }

        // Copied into a local for the geometry callback below.
        final int lightCoords = state.lightCoords;

        // Inflate the cubes slightly when they are drawn over the visible model.
        final float grow = data.hideModel() ? 0F : 0.02F;
        // The collector hands the callback its own pose and vertex consumer; the alpha and grow
        // values are passed through to CubeCapture.render.
        collector.submitCustomGeometry(pose, RenderTypes.entityTranslucent(CubeCapture.MORPH_SKIN),
                (posePose, consumer) -> CubeCapture.render(data.cubes(), posePose, consumer, lightCoords, data.skinAlpha(), grow));
    }
}
