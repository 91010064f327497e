// Stand-in for Forge's SimpleChannel: encodes, decodes and handles on the other side.
package net.minecraftforge.network.simple;

import java.util.EnumMap;
import java.util.HashMap;
import java.util.Map;
import java.util.function.BiConsumer;
import java.util.function.Function;
import java.util.function.Supplier;

import net.minecraft.client.Minecraft;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.server.network.ServerGamePacketListenerImpl;
import net.minecraftforge.network.NetworkDirection;
import net.minecraftforge.network.NetworkEvent;
import net.minecraftforge.network.PacketDistributor;
import net.minecraftforge.server.ServerLifecycleHooks;

public class SimpleChannel {
    private final ResourceLocation name;
    private final Map<Class<?>, MessageBuilder<?>> byType = new HashMap<>();
    private final Map<Integer, MessageBuilder<?>> byId = new HashMap<>();
    private final Map<NetworkDirection, Integer> delivered = new EnumMap<>(NetworkDirection.class);

    public SimpleChannel(ResourceLocation name) {
        this.name = name;
    }

    public <M> MessageBuilder<M> messageBuilder(Class<M> type, int id, NetworkDirection direction) {
        return new MessageBuilder<>(type, id, direction);
    }

    public <M> void send(PacketDistributor.PacketTarget target, M message) {
        for (ServerPlayer player : target.players().get()) {
            // Only players on the integrated client get the message, decoded and handled
            // in-process at once; the others get nothing, unlike Forge, which sends a packet over
            // each player's connection.
            if (ServerGamePacketListenerImpl.isIntegratedClient(player)) {
                deliver(message, NetworkDirection.PLAY_TO_CLIENT, null);
            }
        }
    }

    /**
     * The message is handled at once in the same process, and the sender is looked up on the
     * integrated server by the local player's UUID, or null when there is no server or player.
     */
    public <M> void sendToServer(M message) {
        MinecraftServer server = ServerLifecycleHooks.getCurrentServer();
        var local = Minecraft.m_91087_().f_91074_;
        ServerPlayer sender = server == null || local == null ? null : server.m_6846_().m_11259_(local.m_20148_());
        deliver(message, NetworkDirection.PLAY_TO_SERVER, sender);
    }

    /**
     * This per-direction count of handled messages has no counterpart in Forge's SimpleChannel.
     */
    public int delivered(NetworkDirection direction) {
        return delivered.getOrDefault(direction, 0);
    }

    @SuppressWarnings("unchecked")
    private <M> void deliver(M message, NetworkDirection direction, ServerPlayer sender) {
        MessageBuilder<M> out = (MessageBuilder<M>) byType.get(message.getClass());
        if (out == null || out.direction != direction) {
            throw new IllegalArgumentException(name + ": " + message.getClass().getName()
                    + (out == null ? " is not registered" : " may not be sent " + direction));
        }
        FriendlyByteBuf buf = new FriendlyByteBuf();
        buf.m_130130_(out.id);
        out.encoder.accept(message, buf);

        MessageBuilder<Object> in = (MessageBuilder<Object>) byId.get(buf.m_130242_());
        if (in == null || in.direction != direction) {
            throw new IllegalStateException(name + ": bad discriminator on the wire");
        }
        Object decoded = in.decoder.apply(buf);
        NetworkEvent.Context context = new NetworkEvent.Context(sender);
        in.handler.accept(decoded, () -> context);
        delivered.merge(direction, 1, Integer::sum);
    }

    public final class MessageBuilder<M> {
        private final Class<M> type;
        private final int id;
        private final NetworkDirection direction;
        private BiConsumer<M, FriendlyByteBuf> encoder;
        private Function<FriendlyByteBuf, M> decoder;
        private BiConsumer<M, Supplier<NetworkEvent.Context>> handler;

        private MessageBuilder(Class<M> type, int id, NetworkDirection direction) {
            this.type = type;
            this.id = id;
            this.direction = direction;
        }

        public MessageBuilder<M> encoder(BiConsumer<M, FriendlyByteBuf> value) {
            encoder = value;
            return this;
        }

        public MessageBuilder<M> decoder(Function<FriendlyByteBuf, M> value) {
            decoder = value;
            return this;
        }

        // The caller is already the game thread.
        public MessageBuilder<M> consumerMainThread(BiConsumer<M, Supplier<NetworkEvent.Context>> value) {
            handler = value;
            return this;
        }

        public void add() {
            if (byId.containsKey(id) || byType.containsKey(type)) {
                throw new IllegalArgumentException(name + ": duplicate message " + type.getName());
            }
            byId.put(id, this);
            byType.put(type, this);
        }
    }
}
