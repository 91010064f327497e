package com.dalnevio.morph;

import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import java.security.SecureRandom;
import java.util.Optional;
import java.util.UUID;

import net.minecraft.core.UUIDUtil;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.EntityType;

import org.jetbrains.annotations.Nullable;

/**
 * One owned morph: the entity id, a {@link #nbt()} snapshot taken at acquisition and the morph's
 * attribute values. A player morph stores empty NBT and attributes and is tied to a player id.
 * Each variant is named by its {@link #identifier()}.
 */
public record MorphVariant(ResourceLocation id,
                           CompoundTag nbt,
                           CompoundTag attrs,
                           String identifier,
                           Optional<UUID> playerId,
                           Optional<String> playerName,
                           boolean favourite) {
    /** The built-in self variant's identifier. */
    public static final String DEFAULT_PLAYER_STATE = "default_player_state";

    /** The registry id of the player entity — the sentinel id for player morphs. */
    public static final ResourceLocation PLAYER_ID = BuiltInRegistries.f_256780_.m_7981_(EntityType.f_20532_);

    private static final int IDENTIFIER_LENGTH = 20;
    private static final SecureRandom RANDOM = new SecureRandom();

    /**
     * These field names are the stored format. Only id and identifier are required. A missing nbt
     * or attrs decodes as an empty tag, and a missing favourite as false.
     */
    public static final Codec<MorphVariant> CODEC = RecordCodecBuilder.create(i -> i.group(
            ResourceLocation.f_135803_.fieldOf("id").forGetter(MorphVariant::id),
            CompoundTag.f_128325_.optionalFieldOf("nbt", new CompoundTag()).forGetter(MorphVariant::nbt),
            CompoundTag.f_128325_.optionalFieldOf("attrs", new CompoundTag()).forGetter(MorphVariant::attrs),
            Codec.STRING.fieldOf("identifier").forGetter(MorphVariant::identifier),
            UUIDUtil.f_235867_.optionalFieldOf("player_id").forGetter(MorphVariant::playerId),
            Codec.STRING.optionalFieldOf("player_name").forGetter(MorphVariant::playerName),
            Codec.BOOL.optionalFieldOf("favourite", false).forGetter(MorphVariant::favourite)
    ).apply(i, MorphVariant::new));

    /** An entity morph with a freshly minted identity. */
    public static MorphVariant ofEntity(ResourceLocation id, CompoundTag nbt, CompoundTag attrs) {
        // Entity morphs carry no player id or name and start unfavourited.
        return new MorphVariant(id, nbt, attrs, randomIdentifier(), Optional.empty(), Optional.empty(), false);
    }

    /** A player morph: empty NBT and attributes, only the player's id and name. */
    public static MorphVariant ofPlayer(UUID playerId, String name, String identifier) {
        return new MorphVariant(PLAYER_ID, new CompoundTag(), new CompoundTag(), identifier,
                Optional.of(playerId), Optional.of(name), false);
    }

    /** The player's own self variant. */
    public static MorphVariant self(UUID playerId, String name) {
        return ofPlayer(playerId, name, DEFAULT_PLAYER_STATE);
    }

    /** Random printable ASCII characters (33 to 126), no spaces. */
    public static String randomIdentifier() {
        var builder = new StringBuilder(IDENTIFIER_LENGTH);
        for (int i = 0; i < IDENTIFIER_LENGTH; i++) {
            // nextInt(94) gives 0 to 93, so each character is 33 to 126. Twenty characters give
            // 94^20 possible identifiers.
            builder.append((char) (33 + RANDOM.nextInt(94)));
        }
        return builder.toString();
    }

    /** Whether this variant is a player morph. */
    public boolean isPlayer() {
        // Any variant whose id is PLAYER_ID counts, whether or not playerId is present.
        return id.equals(PLAYER_ID);
    }

    /**
     * Only the identifier decides this, so a variant of any entity id named DEFAULT_PLAYER_STATE
     * counts as self.
     */
    public boolean isSelf() {
        return DEFAULT_PLAYER_STATE.equals(identifier);
    }

    /**
     * The same morph, ignoring the identifier and attribute values: equal entity ids, and for
     * player morphs the same player id, otherwise equal NBT.
     */
    public boolean sameMorphAs(MorphVariant other) {
        // Player morphs compare only playerId, so one player's variants match even with different
        // names, and two empty playerIds also match. Favourite is never compared.
        if (!id.equals(other.id)) {
            return false;
        }
        return isPlayer() ? playerId.equals(other.playerId) : nbt.equals(other.nbt);
    }

    /** The registered entity type, {@code null} if not registered. */
    @Nullable
    public EntityType<?> entityType() {
        return BuiltInRegistries.f_256780_.m_6612_(id).orElse(null);
    }

    public MorphVariant withFavourite(boolean fav) {
        return new MorphVariant(id, nbt, attrs, identifier, playerId, playerName, fav);
    }

    public MorphVariant withAttrs(CompoundTag newAttrs) {
        return new MorphVariant(id, nbt, newAttrs, identifier, playerId, playerName, favourite);
    }

    public MorphVariant withIdentifier(String newIdentifier) {
        return new MorphVariant(id, nbt, attrs, newIdentifier, playerId, playerName, favourite);
    }
}
