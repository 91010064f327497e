// Stand-in for Minecraft's SkinManager: reads a profile's textures; no download.
package net.minecraft.client.resources;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.mojang.authlib.GameProfile;
import com.mojang.authlib.minecraft.MinecraftProfileTexture;

import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.EnumMap;
import java.util.HashMap;
import java.util.Map;

import net.minecraft.resources.ResourceLocation;

public class SkinManager {
    public Map<MinecraftProfileTexture.Type, MinecraftProfileTexture> m_118815_(GameProfile profile) {
        Map<MinecraftProfileTexture.Type, MinecraftProfileTexture> out = new EnumMap<>(MinecraftProfileTexture.Type.class);
        String value = profile.getProperties().get("textures");
        if (value == null) return out;
        JsonObject textures = JsonParser.parseString(new String(Base64.getDecoder().decode(value), StandardCharsets.UTF_8))
                .getAsJsonObject().getAsJsonObject("textures");
        for (MinecraftProfileTexture.Type type : MinecraftProfileTexture.Type.values()) {
            JsonObject tex = textures.getAsJsonObject(type.name());
            if (tex == null) continue;
            Map<String, String> metadata = new HashMap<>();
            if (tex.has("metadata")) {
                tex.getAsJsonObject("metadata").entrySet().forEach(e -> metadata.put(e.getKey(), e.getValue().getAsString()));
            }
            out.put(type, new MinecraftProfileTexture(tex.get("url").getAsString(), metadata));
        }
        return out;
    }

    /**
     * The type is ignored and nothing is registered or fetched, while Minecraft registers a
     * texture for the returned location and downloads it.
     */
    public ResourceLocation m_118825_(MinecraftProfileTexture texture, MinecraftProfileTexture.Type type) {
        return new ResourceLocation("skins/" + texture.getHash());
    }
}
