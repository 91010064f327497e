/*
 * Mixin invoker interface that lets other code call LivingEntityRenderer's protected
 * setupRotations and scale methods by casting a renderer to this type.
 */
package com.dalnevio.client.mixin;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.renderer.entity.LivingEntityRenderer;
import net.minecraft.client.renderer.entity.state.LivingEntityRenderState;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Invoker;

/** Exposes {@link LivingEntityRenderer#setupRotations}/{@code scale}. */
@Mixin(LivingEntityRenderer.class)
public interface LivingEntityRendererInvoker
{
    /**
     * Arguments pass straight through to the vanilla method.
     */
    @Invoker("setupRotations")
    void morph$setupRotations(LivingEntityRenderState state, PoseStack pose, float bodyRot, float entityScale);

    @Invoker("scale")
    void morph$scale(LivingEntityRenderState state, PoseStack pose);
}
