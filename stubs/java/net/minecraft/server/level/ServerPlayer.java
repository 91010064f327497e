// Stand-in for Minecraft's ServerPlayer: with a connection; can change dimension.
package net.minecraft.server.level;

import com.mojang.authlib.GameProfile;

import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.network.ServerGamePacketListenerImpl;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.player.PlayerEvent;

public class ServerPlayer extends Player {
    public ServerGamePacketListenerImpl f_8906_;

    public ServerPlayer(MinecraftServer server, ServerLevel level, GameProfile profile) {
        super(level, BlockPos.f_121853_, 0, profile);
    }

    // the same player object moves, as in the game
    public ServerPlayer changeDimension(ServerLevel destination) {
        // No travel event is fired first and null is never returned; Minecraft returns null when
        // that event cancels the move.
        ResourceKey<Level> from = m_9236_().dimension();
        m_9236_().removeEntity(this);
        setLevel(destination);
        destination.m_7967_(this);
        MinecraftForge.EVENT_BUS.post(new PlayerEvent.PlayerChangedDimensionEvent(this, from, destination.dimension()));
        return this;
    }
}
