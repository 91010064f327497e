// Stand-in for Forge's PacketDistributor: targets to server players.
package net.minecraftforge.network;

import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;
import java.util.function.Function;
import java.util.function.Supplier;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraftforge.server.ServerLifecycleHooks;

public final class PacketDistributor<T> {
    public static final PacketDistributor<ServerPlayer> PLAYER = new PacketDistributor<>(List::of);
    // All players track everything here: every player in the entity's level, plus the entity if a player.
    public static final PacketDistributor<Entity> TRACKING_ENTITY_AND_SELF = new PacketDistributor<>(entity -> {
        Set<ServerPlayer> out = new LinkedHashSet<>();
        if (entity instanceof ServerPlayer self) {
            out.add(self);
        }
        for (ServerPlayer p : allPlayers()) {
            if (p.m_9236_() == entity.m_9236_()) {
                out.add(p);
            }
        }
        return List.copyOf(out);
    });

    private final Function<T, List<ServerPlayer>> players;

    private PacketDistributor(Function<T, List<ServerPlayer>> players) {
        this.players = players;
    }

    private static List<ServerPlayer> allPlayers() {
        var server = ServerLifecycleHooks.getCurrentServer();
        return server == null ? List.of() : server.m_6846_().m_11314_();
    }

    public PacketTarget with(Supplier<T> input) {
        return new PacketTarget(() -> players.apply(input.get()));
    }

    public record PacketTarget(Supplier<List<ServerPlayer>> players) {}
}
