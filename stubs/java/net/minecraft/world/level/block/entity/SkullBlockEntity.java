// Stand-in for Minecraft's SkullBlockEntity: the profile lookup answers with the profile as given.
package net.minecraft.world.level.block.entity;

import com.mojang.authlib.GameProfile;

import java.util.function.Consumer;

public class SkullBlockEntity {
    public static void m_155738_(GameProfile profile, Consumer<GameProfile> callback) { callback.accept(profile); }
}
