/*
 * Keeps each player's morph collection and morph state on the server and mirrors them to clients.
 * On the server, the getters read from the "morph" compound in the player's persistent NBT the
 * first time and cache the result in weak maps. The setters update the cache, write the NBT and
 * then send network messages. encode and decode wrap a codec value under the key "v" for those
 * messages. copy duplicates the stored compound and evicts the target's cache entries, so the next
 * getter call reads the copied data again.
 */
package com.dalnevio.morph;

import com.mojang.serialization.Codec;
import com.dalnevio.Morph;
import com.dalnevio.network.MorphNetworking;

import java.util.HashMap;
import java.util.Map;
import java.util.WeakHashMap;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.NbtOps;
import net.minecraft.nbt.Tag;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.network.PacketDistributor;

/**
 * Server-authoritative morph storage.
 * <p>
 * Server data lives in player persistent NBT with a {@link WeakHashMap} cache keyed by the
 * player entity. Clients receive copies over the network.
 */
public final class MorphStorage {
    private static final String TAG = "morph";
    private static final String TAG_MORPHS = "morphs";
    private static final String TAG_STATE = "state";

    /**
     * Cache entries change only through the setters or copy, so NBT edited by any other path is
     * not seen while an entry is cached.
     */
    private static final Map<Player, PlayerMorphData> SERVER_MORPHS = new WeakHashMap<>();
    private static final Map<Player, MorphStateData> SERVER_STATES = new WeakHashMap<>();

    /** Client-side mirror of the local player's morphs. */
    public static PlayerMorphData clientMorphs;

    /** Client-side mirror of every tracked player's state, keyed by entity id. */
    public static final Map<Integer, MorphStateData> CLIENT_STATES = new HashMap<>();

    private MorphStorage() {
    }

    public static PlayerMorphData getMorphs(Player player) {
        if (player.m_9236_().m_5776_()) {
            return clientMorphs;
        }
        // When the "morphs" key is absent, read returns null, and computeIfAbsent stores nothing
        // for null. Each call then reads the NBT again until setMorphs runs, and callers must
        // handle a null result.
        return SERVER_MORPHS.computeIfAbsent(player,
                p -> read(p, TAG_MORPHS, PlayerMorphData.CODEC, null));
    }

    public static MorphStateData getState(Player player) {
        if (player.m_9236_().m_5776_()) {
            // Entity ids with no received state yield NONE.
            return CLIENT_STATES.getOrDefault(player.m_19879_(), MorphStateData.NONE);
        }
        // Unlike the morphs getter, the NONE fallback is cached, so a player with no stored state
        // is read from NBT only once.
        return SERVER_STATES.computeIfAbsent(player, p -> read(p, TAG_STATE, MorphStateData.CODEC, MorphStateData.NONE));
    }

    public static void setMorphs(ServerPlayer player, PlayerMorphData morphs) {
        SERVER_MORPHS.put(player, morphs);
        // The cache is updated before writing, so if encoding fails (write only logs it), the
        // cache holds the new value while the NBT keeps the previous one.
        write(player, TAG_MORPHS, PlayerMorphData.CODEC, morphs);
        sendMorphs(player);
    }

    public static void setState(ServerPlayer player, MorphStateData state) {
        SERVER_STATES.put(player, state);
        write(player, TAG_STATE, MorphStateData.CODEC, state);
        // Goes to the player and to every player tracking them, so nearby clients render the
        // change.
        MorphNetworking.CHANNEL.send(PacketDistributor.TRACKING_ENTITY_AND_SELF.with(() -> player),
                new MorphNetworking.StateMessage(player.m_19879_(), encode(MorphStateData.CODEC, state)));
    }

    public static void sendAll(ServerPlayer player) {
        sendMorphs(player);
        // Only the player themself gets their state here; other trackers get it through sendState.
        MorphNetworking.CHANNEL.send(PacketDistributor.PLAYER.with(() -> player),
                new MorphNetworking.StateMessage(player.m_19879_(), encode(MorphStateData.CODEC, getState(player))));
    }

    public static void sendMorphs(ServerPlayer player) {
        PlayerMorphData morphs = getMorphs(player);
        if (morphs != null) {
            MorphNetworking.CHANNEL.send(PacketDistributor.PLAYER.with(() -> player),
                    new MorphNetworking.MorphsMessage(encode(PlayerMorphData.CODEC, morphs)));
        }
    }

    /**
     * Sends the target's state to one tracker, keyed by the target's entity id.
     */
    public static void sendState(ServerPlayer tracker, ServerPlayer target) {
        MorphNetworking.CHANNEL.send(PacketDistributor.PLAYER.with(() -> tracker),
                new MorphNetworking.StateMessage(target.m_19879_(), encode(MorphStateData.CODEC, getState(target))));
    }

    public static void copy(Player from, Player to) {
        var nbt = from.getPersistentData().m_128469_(TAG);
        to.getPersistentData().m_128365_(TAG, nbt.m_6426_());
        // Without eviction, stale cached data for the target would hide the copied NBT.
        SERVER_MORPHS.remove(to);
        SERVER_STATES.remove(to);
    }

    private static <T> T read(Player player, String key, Codec<T> codec, T fallback) {
        var tag = player.getPersistentData().m_128469_(TAG);
        if (!tag.m_128441_(key)) {
            return fallback;
        }
        // A partial result is used when the codec yields one; otherwise the error is logged and
        // the fallback returned.
        return codec.parse(NbtOps.f_128958_, tag.m_128423_(key))
                .resultOrPartial(e -> Morph.LOGGER.error("Could not read morph data: {}", e))
                .orElse(fallback);
    }

    private static <T> void write(Player player, String key, Codec<T> codec, T value) {
        var root = player.getPersistentData();
        var tag = root.m_128469_(TAG);
        codec.encodeStart(NbtOps.f_128958_, value)
                .resultOrPartial(e -> Morph.LOGGER.error("Could not save morph data: {}", e))
                .ifPresent(encoded -> tag.m_128365_(key, encoded));
        // The compound is put back under TAG so the written key lands in the root even if the
        // lookup returned a detached compound.
        root.m_128365_(TAG, tag);
    }

    public static <T> CompoundTag encode(Codec<T> codec, T value) {
        var wrapper = new CompoundTag();
        codec.encodeStart(NbtOps.f_128958_, value)
                .resultOrPartial(e -> Morph.LOGGER.error("Could not encode morph data: {}", e))
                .ifPresent(t -> wrapper.m_128365_("v", t));
        // On an encode failure the wrapper is empty, and decode then returns its fallback.
        return wrapper;
    }

    public static <T> T decode(Codec<T> codec, CompoundTag wrapper, T fallback) {
        Tag tag = wrapper.m_128423_("v");
        if (tag == null) {
            return fallback;
        }
        return codec.parse(NbtOps.f_128958_, tag)
                .resultOrPartial(e -> Morph.LOGGER.error("Could not decode morph data: {}", e))
                .orElse(fallback);
    }
}
