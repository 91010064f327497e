/*
 * Injects at the head of LivingEntity's getSoundVolume and getVoicePitch. For a morphed player,
 * both return the active morph entity's values and skip the vanilla body. In every other case the
 * vanilla method runs unchanged.
 */
package com.dalnevio.mixin;

import com.dalnevio.morph.MorphHandler;
import com.dalnevio.morph.MorphInfo;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

/**
 * Makes a morphed player's sound volume and voice pitch come from the active morph entity.
 */
@Mixin(LivingEntity.class)
abstract class LivingEntityMixin {

    /**
     * Picks the entity whose sound values replace the player's, or returns null to keep vanilla
     * behaviour. The result is null for non-players, when m_19879_ is zero or less, for unmorphed
     * players, and when the morph is missing, is the player itself, or is another player.
     */
    private LivingEntity morph$soundEntity() {
        if (!((Object) this instanceof Player player) || player.m_19879_() <= 0) return null;
        MorphInfo info = MorphHandler.getInfo(player);
        if (!info.isMorphed()) return null;
        LivingEntity morph = info.getActiveMorphEntity();
        return (morph == null || morph == player || morph instanceof Player) ? null : morph;
    }

    @Inject(method = "getSoundVolume", at = @At("HEAD"), cancellable = true)
    private void morph$soundVolume(CallbackInfoReturnable<Float> cir) {
        LivingEntity morph = morph$soundEntity();
        // setReturnValue cancels the injected method, so the vanilla volume is never computed for
        // a morphed player.
        if (morph != null) cir.setReturnValue(((LivingEntityAccessor) morph).morph$getSoundVolume());
    }

    @Inject(method = "getVoicePitch", at = @At("HEAD"), cancellable = true)
    private void morph$voicePitch(CallbackInfoReturnable<Float> cir) {
        LivingEntity morph = morph$soundEntity();
        if (morph != null) cir.setReturnValue(morph.m_6100_());
    }

}
