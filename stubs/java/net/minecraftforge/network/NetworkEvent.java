// Stand-in for Forge's NetworkEvent: only Context.
package net.minecraftforge.network;

import net.minecraft.server.level.ServerPlayer;

public final class NetworkEvent {
    public static final class Context {
        private final ServerPlayer sender;

        public Context(ServerPlayer sender) { this.sender = sender; }

        // Null on the client.
        public ServerPlayer getSender() { return sender; }
    }
}
