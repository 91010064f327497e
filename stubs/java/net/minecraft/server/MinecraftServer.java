// Stand-in for Minecraft's MinecraftServer: levels, player list and commands of the logical server.
package net.minecraft.server;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.commands.CommandBuildContext;
import net.minecraft.commands.Commands;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.players.PlayerList;
import net.minecraft.world.level.Level;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.RegisterCommandsEvent;
import net.minecraftforge.server.ServerLifecycleHooks;

public class MinecraftServer {
    private final Map<ResourceKey<Level>, ServerLevel> levels = new LinkedHashMap<>();
    private final PlayerList playerList = new PlayerList(this);
    private final Commands commands = new Commands();

    /**
     * All three vanilla dimensions exist as soon as the server is built; Minecraft creates its
     * levels while loading the world.
     */
    public MinecraftServer() {
        ServerLifecycleHooks.setCurrentServer(this);
        for (ResourceKey<Level> key : List.of(Level.OVERWORLD, Level.NETHER, Level.END)) {
            levels.put(key, new ServerLevel(this, key));
        }
        MinecraftForge.EVENT_BUS.post(new RegisterCommandsEvent(commands.m_82094_(), new CommandBuildContext()));
    }

    public ServerLevel m_129880_(ResourceKey<Level> key) { return levels.get(key); }
    public ServerLevel m_129783_() { return levels.get(Level.OVERWORLD); }
    public PlayerList m_6846_() { return playerList; }
    public Commands m_129892_() { return commands; }

    public void tick() {
        for (ServerLevel level : levels.values()) level.tick();
        for (var player : playerList.m_11314_()) player.f_8906_.tick();
    }

    /**
     * Only clears the current server here; Minecraft's stopServer also saves players and chunks
     * and closes the levels.
     */
    public void stopServer() {
        if (ServerLifecycleHooks.getCurrentServer() == this) ServerLifecycleHooks.setCurrentServer(null);
    }
}
