// Stand-in for Minecraft's PlayerList: joins, respawns and leaves, with Forge's events.
package net.minecraft.server.players;

import java.util.List;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArrayList;

import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.server.network.ServerGamePacketListenerImpl;
import net.minecraft.world.entity.Entity;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.player.PlayerEvent;

public class PlayerList {
    private final MinecraftServer server;
    private final List<ServerPlayer> players = new CopyOnWriteArrayList<>();

    public PlayerList(MinecraftServer server) { this.server = server; }
    public List<ServerPlayer> m_11314_() { return players; }

    public ServerPlayer m_11259_(UUID id) {
        for (ServerPlayer p : players) {
            if (p.m_20148_().equals(id)) return p;
        }
        return null;
    }

    public ServerPlayer m_11255_(String name) {
        for (ServerPlayer p : players) {
            if (p.m_36316_().getName().equalsIgnoreCase(name)) return p;
        }
        return null;
    }

    public void placeNewPlayer(ServerPlayer player) {
        // No saved data is read: the player joins the level it was built with, where Minecraft
        // restores its saved dimension and sends login packets.
        new ServerGamePacketListenerImpl(player);
        players.add(player);
        player.m_9236_().m_7967_(player);
        MinecraftForge.EVENT_BUS.post(new PlayerEvent.PlayerLoggedInEvent(player));
    }

    // Nothing is copied but what Clone listeners copy.
    public ServerPlayer m_11236_(ServerPlayer old, boolean keepEverything) {
        players.remove(old);
        old.m_142687_(Entity.RemovalReason.DISCARDED);
        // Always respawns in the overworld; Minecraft uses the player's respawn dimension and
        // position when one is set.
        ServerLevel level = server.m_129783_();
        ServerPlayer fresh = new ServerPlayer(server, level, old.m_36316_());
        fresh.m_20234_(old.m_19879_());
        fresh.f_8906_ = old.f_8906_;
        fresh.f_8906_.f_9743_ = fresh;
        MinecraftForge.EVENT_BUS.post(new PlayerEvent.Clone(fresh, old, !keepEverything));
        players.add(fresh);
        level.m_7967_(fresh);
        MinecraftForge.EVENT_BUS.post(new PlayerEvent.PlayerRespawnEvent(fresh, keepEverything));
        return fresh;
    }

    public void remove(ServerPlayer player) {
        MinecraftForge.EVENT_BUS.post(new PlayerEvent.PlayerLoggedOutEvent(player));
        players.remove(player);
        player.m_142687_(Entity.RemovalReason.UNLOADED_WITH_PLAYER);
    }
}
