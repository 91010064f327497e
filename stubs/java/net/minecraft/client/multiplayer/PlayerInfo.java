// Stand-in for Minecraft's PlayerInfo: a tab-list entry and its skin.
package net.minecraft.client.multiplayer;

import com.mojang.authlib.GameProfile;
import com.mojang.authlib.minecraft.MinecraftProfileTexture;

import net.minecraft.client.Minecraft;
import net.minecraft.client.resources.DefaultPlayerSkin;
import net.minecraft.resources.ResourceLocation;

public class PlayerInfo {
    private final GameProfile profile;

    public PlayerInfo(GameProfile profile) {
        this.profile = profile;
    }

    /**
     * Looks the skin up on every call, while Minecraft loads it once in the background and uses
     * the default skin until then.
     */
    private MinecraftProfileTexture skin() {
        return Minecraft.m_91087_().m_91109_().m_118815_(profile).get(MinecraftProfileTexture.Type.SKIN);
    }

    public ResourceLocation m_105337_() {
        MinecraftProfileTexture skin = skin();
        return skin != null ? Minecraft.m_91087_().m_91109_().m_118825_(skin, MinecraftProfileTexture.Type.SKIN)
                : DefaultPlayerSkin.m_118627_(profile.getId());
    }

    public String m_105336_() {
        MinecraftProfileTexture skin = skin();
        if (skin == null) return DefaultPlayerSkin.m_118629_(profile.getId());
        String model = skin.getMetadata("model");
        return model != null ? model : "default";
    }
}
