/*
 * Hooks the return of Avatar's default size lookup so that a morphed player's hitbox comes from
 * its MorphInfo, given the current pose and the vanilla dimensions.
 */
package com.dalnevio.mixin;

import com.dalnevio.morph.MorphHandler;
import com.dalnevio.morph.MorphInfo;

import net.minecraft.world.entity.Avatar;
import net.minecraft.world.entity.EntityDimensions;
import net.minecraft.world.entity.Pose;
import net.minecraft.world.entity.player.Player;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(Avatar.class)
@SuppressWarnings("ImplicitMemberAccess")
abstract class AvatarMixin {
    @Inject(method = "getDefaultDimensions", at = @At("RETURN"), cancellable = true)
    private void morph$size(Pose pose, CallbackInfoReturnable<EntityDimensions> cir) {
        // Skips non-players, players with an id of zero or below, and players with a negative tick
        // count, leaving the vanilla size unchanged.
        if (!((Object) this instanceof Player player) || player.getId() <= 0 || player.tickCount < 0) return;
        final MorphInfo info = MorphHandler.getInfo(player);

        // Unmorphed players keep the original dimensions.
        if (info.isMorphed()) cir.setReturnValue(info.getDimensions(pose, cir.getReturnValue()));
    }
}
