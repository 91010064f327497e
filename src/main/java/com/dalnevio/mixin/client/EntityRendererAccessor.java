/*
 * Mixin accessor and invoker for EntityRenderer that lets other code read or change a renderer's
 * shadow radius and call its name-tag check and name-tag drawing for any entity.
 */
package com.dalnevio.mixin.client;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.entity.EntityRenderer;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.Entity;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Accessor;
import org.spongepowered.asm.mixin.gen.Invoker;

/**
 * Exposes the shadow radius and the name tag helpers of
 * {@link net.minecraft.client.renderer.entity.EntityRenderer}.
 */
@Mixin(EntityRenderer.class)
public interface EntityRendererAccessor {

    /**
     * Both shadowRadius accessors act on this renderer instance's field, so a change set through
     * them lasts until it is set again.
     */
    @Accessor("shadowRadius")
    float morph$getShadowRadius();

    @Accessor("shadowRadius")
    void morph$setShadowRadius(float shadowRadius);

    @Invoker("shouldShowName")
    boolean morph$shouldShowName(Entity entity);

    @Invoker("renderNameTag")
    void morph$renderNameTag(Entity entity, Component name, PoseStack poseStack, MultiBufferSource buffer, int packedLight);
}
