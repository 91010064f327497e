/*
 * Gives the morph hand renderer the first chance to draw each first-person arm before the avatar
 * renderer does. Both hooks fetch the player model and pass the matching arm with a side flag.
 * They cancel the vanilla method when renderHand returns true; otherwise vanilla draws as usual.
 */
package com.dalnevio.client.mixin;

import com.mojang.blaze3d.vertex.PoseStack;
import com.dalnevio.client.render.MorphHandRenderer;

import net.minecraft.client.model.player.PlayerModel;
import net.minecraft.client.renderer.SubmitNodeCollector;
import net.minecraft.client.renderer.entity.player.AvatarRenderer;
import net.minecraft.resources.Identifier;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/** Lets the morph hand renderer replace the vanilla first-person hands. */
@Mixin(AvatarRenderer.class)
abstract class AvatarRendererMixin
{
    @Inject(method = "renderRightHand", at = @At("HEAD"), cancellable = true)
    private void morph$rightHand(final PoseStack pose, final SubmitNodeCollector collector, final int lightCoords, final Identifier skin,
                                 final boolean sleeveVisible, final CallbackInfo ci)
    {
        // The casts through Object are needed because the mixin class is not an AvatarRenderer in
        // source, though it runs as one.
        final PlayerModel model = (PlayerModel) (Object) ((AvatarRenderer<?>) (Object) this).getModel();

        if (MorphHandRenderer.renderHand(pose, collector, lightCoords, model.rightArm, true, sleeveVisible))
        {
            ci.cancel();
        }
    }


    @Inject(method = "renderLeftHand", at = @At("HEAD"), cancellable = true)
    private void morph$leftHand(final PoseStack pose, final SubmitNodeCollector collector, final int lightCoords, final Identifier skin,
                                final boolean sleeveVisible, final CallbackInfo ci)
    {
        final PlayerModel model = (PlayerModel) (Object) ((AvatarRenderer<?>) (Object) this).getModel();

        // false marks the left side, matching the true passed for the right arm.
        if (MorphHandRenderer.renderHand(pose, collector, lightCoords, model.leftArm, false, sleeveVisible))
        {
            ci.cancel();
        }
    }
}
