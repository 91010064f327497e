/*
 * Defines the mod's network channel and its six message types. Four go from server to client:
 * morph data, per-entity morph state, acquisitions and power effects. Two go from client to
 * server: morph input and ability key presses. register must run before any message is sent,
 * because it binds each type to an id and a codec. Client-bound messages reach ClientHandlers
 * through client(), and server-bound ones reach MorphHandler with the sending player.
 */
package com.dalnevio.network;

import com.dalnevio.Morph;
import com.dalnevio.morph.MorphHandler;

import java.util.function.Supplier;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.fml.DistExecutor;
import net.minecraftforge.network.NetworkDirection;
import net.minecraftforge.network.NetworkEvent;
import net.minecraftforge.network.NetworkRegistry;
import net.minecraftforge.network.PacketDistributor;
import net.minecraftforge.network.simple.SimpleChannel;

public final class MorphNetworking {
    private static final String VERSION = "1";
    /**
     * Both acceptance checks compare against VERSION, so a peer whose version string differs is
     * rejected. A change to any message layout needs a new VERSION.
     */
    public static final SimpleChannel CHANNEL = NetworkRegistry.newSimpleChannel(
            Morph.id("main"), () -> VERSION, VERSION::equals, VERSION::equals);

    private MorphNetworking() {}

    // --- Server -> Client: sync data ---

    /** The observer's own morph data. */
    public record MorphsMessage(CompoundTag data) {
        /**
         * Writes only the tag. In every record here, decode must read fields in the same order
         * that encode writes them.
         */
        static void encode(MorphsMessage message, FriendlyByteBuf buf) { buf.m_130079_(message.data); }
        static MorphsMessage decode(FriendlyByteBuf buf) {
            CompoundTag tag = buf.m_130261_();
            // A null tag read from the buffer becomes an empty CompoundTag, so
            // ClientHandlers.morphs never receives null.
            return new MorphsMessage(tag != null ? tag : new CompoundTag());
        }
    }

    /** An entity's active morph state (to render its morphed form). */
    public record StateMessage(int entityId, CompoundTag data) {
        static void encode(StateMessage message, FriendlyByteBuf buf) {
            buf.m_130130_(message.entityId);
            buf.m_130079_(message.data);
        }
        static StateMessage decode(FriendlyByteBuf buf) {
            // Reads the id first, in the same order encode writes it.
            int id = buf.m_130242_();
            CompoundTag tag = buf.m_130261_();
            return new StateMessage(id, tag != null ? tag : new CompoundTag());
        }
    }

    // --- Client -> Server: player actions ---

    /** Player input on a morph: select it, toggle its favourite flag or delete it. */
    public record MorphInputMessage(String identifier, boolean favourite, boolean isFavourite, boolean delete) {
        static void encode(MorphInputMessage message, FriendlyByteBuf buf) {
            buf.m_130070_(message.identifier);
            buf.writeBoolean(message.favourite);
            buf.writeBoolean(message.isFavourite);
            buf.writeBoolean(message.delete);
        }
        static MorphInputMessage decode(FriendlyByteBuf buf) {
            // Java evaluates arguments left to right, so the reads happen in encode's order:
            // identifier, favourite, isFavourite, delete.
            return new MorphInputMessage(buf.m_130277_(), buf.readBoolean(), buf.readBoolean(), buf.readBoolean());
        }
    }

    /** Action key pressed for this morph's active ability. */
    public record MorphAbilityMessage() {
        /**
         * Has no payload, because the sender is taken from the network context on receipt.
         */
        static void encode(MorphAbilityMessage message, FriendlyByteBuf buf) {}
        static MorphAbilityMessage decode(FriendlyByteBuf buf) { return new MorphAbilityMessage(); }
    }

    /** Cosmetic power effect of the given {@code kind} for an entity. */
    public record MorphPowerFxMessage(int entityId, String kind) {
        static void encode(MorphPowerFxMessage message, FriendlyByteBuf buf) {
            buf.m_130130_(message.entityId);
            buf.m_130070_(message.kind);
        }
        static MorphPowerFxMessage decode(FriendlyByteBuf buf) {
            return new MorphPowerFxMessage(buf.m_130242_(), buf.m_130277_());
        }
    }

    /** Run a cosmetic power effect on a player and everyone tracking them (incl. themself). */
    public static void sendPowerFx(ServerPlayer player, String kind) {
        // Goes to the player and to every client tracking that player, tagged with the player's
        // entity id.
        CHANNEL.send(PacketDistributor.TRACKING_ENTITY_AND_SELF.with(() -> player),
                new MorphPowerFxMessage(player.m_19879_(), kind));
    }

    /** An acquisition succeeded — broadcast so any tracking client plays the animation. */
    public record AcquisitionMessage(int origin, int acquired) {
        static void encode(AcquisitionMessage message, FriendlyByteBuf buf) {
            buf.m_130130_(message.origin);
            buf.m_130130_(message.acquired);
        }
        static AcquisitionMessage decode(FriendlyByteBuf buf) {
            // Left-to-right argument evaluation reads origin before acquired, matching encode.
            return new AcquisitionMessage(buf.m_130242_(), buf.m_130242_());
        }
    }

    public static void register() {
        // Ids count up from 0 in registration order, with MorphsMessage as 0 and
        // MorphAbilityMessage as 5. Both sides must register in this order, and reordering shifts
        // every later id.
        int id = 0;
        CHANNEL.messageBuilder(MorphsMessage.class, id++, NetworkDirection.PLAY_TO_CLIENT)
                .encoder(MorphsMessage::encode).decoder(MorphsMessage::decode)
                .consumerMainThread((message, context) -> client(() -> () -> ClientHandlers.morphs(message))).add();
        CHANNEL.messageBuilder(StateMessage.class, id++, NetworkDirection.PLAY_TO_CLIENT)
                .encoder(StateMessage::encode).decoder(StateMessage::decode)
                .consumerMainThread((message, context) -> client(() -> () -> ClientHandlers.state(message))).add();
        CHANNEL.messageBuilder(AcquisitionMessage.class, id++, NetworkDirection.PLAY_TO_CLIENT)
                .encoder(AcquisitionMessage::encode).decoder(AcquisitionMessage::decode)
                .consumerMainThread((message, context) -> client(() -> () -> ClientHandlers.acquisition(message))).add();
        CHANNEL.messageBuilder(MorphPowerFxMessage.class, id++, NetworkDirection.PLAY_TO_CLIENT)
                .encoder(MorphPowerFxMessage::encode).decoder(MorphPowerFxMessage::decode)
                .consumerMainThread((message, context) -> client(() -> () -> ClientHandlers.powerFx(message))).add();
        CHANNEL.messageBuilder(MorphInputMessage.class, id++, NetworkDirection.PLAY_TO_SERVER)
                .encoder(MorphInputMessage::encode).decoder(MorphInputMessage::decode)
                .consumerMainThread(MorphNetworking::handleInput).add();
        CHANNEL.messageBuilder(MorphAbilityMessage.class, id++, NetworkDirection.PLAY_TO_SERVER)
                .encoder(MorphAbilityMessage::encode).decoder(MorphAbilityMessage::decode)
                .consumerMainThread(MorphNetworking::handleAbility).add();
    }

    private static void client(Supplier<Runnable> body) {
        // Runs body only when the dist is CLIENT; on a dedicated server the supplier is never
        // invoked.
        DistExecutor.unsafeRunWhenOn(Dist.CLIENT, body);
    }

    private static void handleAbility(MorphAbilityMessage msg, Supplier<NetworkEvent.Context> ctx) {
        ServerPlayer player = ctx.get().getSender();
        // A message without a sending player is dropped.
        if (player != null) MorphHandler.useAbility(player);
    }

    private static void handleInput(MorphInputMessage msg, Supplier<NetworkEvent.Context> ctx) {
        ServerPlayer player = ctx.get().getSender();
        if (player != null) {
            // The flags are passed through unchanged, and MorphHandler.handleInput decides what
            // they mean.
            MorphHandler.handleInput(player, msg.identifier(), msg.favourite(), msg.isFavourite(), msg.delete());
        }
    }
}
