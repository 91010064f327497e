/*
 * Returns the first swimmer trait that affects fog on the morph of the local player who owns the
 * camera; for any other camera entity, or an unmorphed player, it returns null.
 */
package com.dalnevio.client.render;

import com.dalnevio.morph.MorphHandler;
import com.dalnevio.morph.MorphInfo;
import com.dalnevio.trait.SwimmerTrait;

import net.minecraft.client.Camera;
import net.minecraft.client.player.LocalPlayer;

import org.jetbrains.annotations.Nullable;

public final class MorphFog {
    private MorphFog() { }

    @Nullable
    public static SwimmerTrait swimmer(Camera camera) {
        if (camera.m_90592_() instanceof LocalPlayer player) {
            MorphInfo info = MorphHandler.getInfo(player);
            if (info.isMorphed()) {
                // The order of activeTraits decides which trait wins when several affect fog.
                for (SwimmerTrait trait : info.activeTraits(SwimmerTrait.class)) {
                    if (trait.affectsFog()) return trait;
                }
            }
        }
        return null;
    }
}
