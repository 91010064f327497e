// Stand-in for Minecraft's MinecraftServer: the levels, the player list and the commands of the logical server.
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

    /** Starts a server with an overworld, a nether and an end, and lets the mods register commands. */
    public MinecraftServer() {
        ServerLifecycleHooks.setCurrentServer(this);
        for (ResourceKey<Level> key : List.of(Level.OVERWORLD, Level.NETHER, Level.END)) {
            levels.put(key, new ServerLevel(this, key));
        }
        MinecraftForge.EVENT_BUS.post(new RegisterCommandsEvent(commands.m_82094_(), new CommandBuildContext()));
    }

    /** getLevel(key); null for an unknown dimension. */
    public ServerLevel m_129880_(ResourceKey<Level> key) {
        return levels.get(key);
    }

    /** overworld() */
    public ServerLevel m_129783_() {
        return levels.get(Level.OVERWORLD);
    }

    /** getAllLevels() */
    public Iterable<ServerLevel> m_129785_() {
        return levels.values();
    }

    /** getPlayerList() */
    public PlayerList m_6846_() {
        return playerList;
    }

    /** getCommands() */
    public Commands m_129892_() {
        return commands;
    }

    /** One server tick: every level ticks its entities, then every connection its counters. */
    public void tick() {
        for (ServerLevel level : levels.values()) {
            level.tick();
        }
        for (var player : playerList.m_11314_()) {
            player.f_8906_.tick();
        }
    }

    public void stopServer() {
        if (ServerLifecycleHooks.getCurrentServer() == this) {
            ServerLifecycleHooks.setCurrentServer(null);
        }
    }
}
