// Stand-in for Minecraft's ServerLevel: tells players what they track.
package net.minecraft.server.level;

import java.util.List;

import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.player.PlayerEvent;

public class ServerLevel extends Level {

    private final MinecraftServer server;
    // for tests: the latest particle bursts, oldest first

    public ServerLevel(MinecraftServer server, ResourceKey<Level> dimension) {
        super(dimension, false);
        this.server = server;
    }

    public MinecraftServer m_7654_() { return server; }

    @SuppressWarnings("unchecked")
    public List<ServerPlayer> players() { return (List<ServerPlayer>) super.players(); }

    // every player tracks every entity here
    @Override
    public boolean m_7967_(Entity entity) {
        super.m_7967_(entity);
        for (Entity other : getAllEntities()) {
            if (other == entity) continue;
            if (other instanceof Player p) MinecraftForge.EVENT_BUS.post(new PlayerEvent.StartTracking(p, entity));
            if (entity instanceof Player p) MinecraftForge.EVENT_BUS.post(new PlayerEvent.StartTracking(p, other));
        }
        // Always true here; Minecraft gives false when the entity is refused, for example for a
        // duplicate UUID or a cancelled join event.
        return true;
    }

    public <T extends ParticleOptions> int m_8767_(T type, double x, double y, double z, int count,
            double dx, double dy, double dz, double speed) {
        // Sends nothing and returns count; Minecraft returns how many players the particles were
        // sent to.
        return count;
    }
}
