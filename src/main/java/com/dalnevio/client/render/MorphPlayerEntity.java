/*
 * A remote player built from a game profile, used to draw a player-shaped morph with that
 * profile's skin and model type. Both overridden getters first use the tab-list entry when one
 * exists. Otherwise they call requestSkin, which starts one asynchronous profile lookup, and they
 * return the UUID-based default until the lookup's callback fills in skin and model.
 */
package com.dalnevio.client.render;

import com.mojang.authlib.GameProfile;
import com.mojang.authlib.minecraft.MinecraftProfileTexture;

import java.util.Map;

import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.multiplayer.PlayerInfo;
import net.minecraft.client.player.RemotePlayer;
import net.minecraft.client.resources.DefaultPlayerSkin;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.block.entity.SkullBlockEntity;

import org.jetbrains.annotations.Nullable;

/**
 * Stand-in player entity for rendering a morph's skin and profile.
 */
public class MorphPlayerEntity extends RemotePlayer {

    @Nullable
    private ResourceLocation skin;
    @Nullable
    private String model;
    /**
     * Set before the lookup starts so that per-frame getter calls queue only one lookup; it is
     * never reset, so a profile without a skin is not retried.
     */
    private boolean skinRequested;

    public MorphPlayerEntity(ClientLevel worldIn, GameProfile playerProfile) {
        super(worldIn, playerProfile);
        // Enable all skin customisation layers
        this.m_20088_().m_135381_(f_36089_, (byte) 127);
    }

    @Override
    public ResourceLocation m_108560_() {
        // Prefer the skin from the tab list entry
        PlayerInfo info = this.m_108558_();
        if (info != null) return info.m_105337_();
        // Otherwise fetch the profile's skin, using the default skin until it arrives
        requestSkin();
        return skin != null ? skin : DefaultPlayerSkin.m_118627_(this.m_20148_());
    }

    @Override
    public String m_108564_() {
        PlayerInfo info = this.m_108558_();
        if (info != null) return info.m_105336_();
        requestSkin();
        // The model is used only once the skin is also set, so the pair returned always comes from
        // the same profile result.
        return skin != null && model != null ? model : DefaultPlayerSkin.m_118629_(this.m_20148_());
    }

    private void requestSkin() {
        if (skinRequested) return;
        skinRequested = true;
        SkullBlockEntity.m_155738_(this.m_36316_(), profile -> {
            Minecraft mc = Minecraft.m_91087_();
            Map<MinecraftProfileTexture.Type, MinecraftProfileTexture> tex = mc.m_91109_().m_118815_(profile);
            MinecraftProfileTexture skinTex = tex.get(MinecraftProfileTexture.Type.SKIN);
            // With no skin texture both fields stay null and the defaults are used for the life of
            // this entity.
            if (skinTex != null) {
                String metadata = skinTex.getMetadata("model");
                // A skin without "model" metadata is stored as "default".
                this.model = metadata != null ? metadata : "default";
                this.skin = mc.m_91109_().m_118825_(skinTex, MinecraftProfileTexture.Type.SKIN);
            }
        });
    }
}
