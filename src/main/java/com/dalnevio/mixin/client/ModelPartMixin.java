/*
 * Hooks ModelPart.compile. While CubeCapture.capturing holds a list, the hook appends each of this
 * part's cubes to that list with copies of the current pose matrices and cancels the vanilla draw.
 * When capturing is null, compile draws as usual.
 */
package com.dalnevio.mixin.client;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;
import com.dalnevio.client.render.CubeCapture;

import java.util.List;

import net.minecraft.client.model.geom.ModelPart;

import org.joml.Matrix3f;
import org.joml.Matrix4f;
import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/**
 * Turns {@link ModelPart#compile} into a capture step: while
 * {@link CubeCapture#capturing} is set, it records every cube with the current pose transform
 * instead of drawing anything.
 */
@Mixin(ModelPart.class)
abstract class ModelPartMixin {

    @Shadow @Final private List<ModelPart.Cube> f_104212_;

    @Inject(method = "compile", at = @At("HEAD"), cancellable = true)
    private void morph$capture(PoseStack.Pose pose, VertexConsumer buffer, int packedLight,
            int packedOverlay, float r, float g, float b, float a, CallbackInfo ci) {
        List<CubeCapture.Cube> out = CubeCapture.capturing;
        if (out == null) return;
        for (ModelPart.Cube cube : this.f_104212_) {
            // Both matrices are copied because the PoseStack's pose is mutated in place as
            // rendering continues; storing the live matrices would leave every captured cube with
            // the last transform.
            out.add(new CubeCapture.Cube(new Matrix4f(pose.m_252922_()), new Matrix3f(pose.m_252943_()),
                    cube.f_104335_, cube.f_104336_, cube.f_104337_,
                    cube.f_104338_, cube.f_104339_, cube.f_104340_));
        }
        // Cancelling skips the vertex writes, so nothing reaches the buffer while capturing.
        ci.cancel();
    }
}
