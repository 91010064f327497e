// Stand-in for Minecraft's AbstractClientPlayer: tab-list entry and skin.
package net.minecraft.client.player;

import com.mojang.authlib.GameProfile;

import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.multiplayer.PlayerInfo;
import net.minecraft.client.resources.DefaultPlayerSkin;
import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.player.Player;

public abstract class AbstractClientPlayer extends Player {
    protected AbstractClientPlayer(ClientLevel level, GameProfile profile) {
        // Starts at a fixed position and angle; Minecraft uses the level's shared spawn point and
        // angle.
        super(level, BlockPos.f_121853_, 0F, profile);
    }

    public PlayerInfo m_108558_() {
        return Minecraft.m_91087_().playerInfos.get(m_20148_());
    }

    public ResourceLocation m_108560_() {
        PlayerInfo info = m_108558_();
        return info != null ? info.m_105337_() : DefaultPlayerSkin.m_118627_(m_20148_());
    }

    public String m_108564_() {
        PlayerInfo info = m_108558_();
        return info != null ? info.m_105336_() : DefaultPlayerSkin.m_118629_(m_20148_());
    }
}
