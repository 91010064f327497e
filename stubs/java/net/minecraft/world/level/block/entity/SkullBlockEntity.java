// Stand-in for Minecraft's SkullBlockEntity: only the profile lookup, answered with the profile as given
// (there is no sign-in service to complete it).
package net.minecraft.world.level.block.entity;

import com.mojang.authlib.GameProfile;

import java.util.function.Consumer;

public class SkullBlockEntity {
    public static void m_155738_(GameProfile profile, Consumer<GameProfile> callback) {
        callback.accept(profile);
    }
}
