package com.dalnevio.morph;

import com.mojang.serialization.Codec;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.function.UnaryOperator;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.ResourceLocation;

import org.jetbrains.annotations.Nullable;

/**
 * A player's owned morph collection. Several variants may share one entity id;
 * {@link MorphVariant#identifier} names each independently.
 */
public record PlayerMorphData(List<MorphVariant> morphs) {
    public static final Codec<PlayerMorphData> CODEC = MorphVariant.CODEC.listOf()
            .xmap(PlayerMorphData::new, PlayerMorphData::morphs);

    /**
     * Copying into an unmodifiable list means every change returns a new instance. List.copyOf
     * rejects null elements.
     */
    public PlayerMorphData {
        morphs = List.copyOf(morphs);
    }

    /** The starting collection: a single self variant named after the holder. */
    public static PlayerMorphData create(UUID owner, String name) {
        return new PlayerMorphData(List.of(MorphVariant.self(owner, name)));
    }

    /** The collection in stable insertion order, bucketed by entity id. */
    public List<List<MorphVariant>> groups() {
        // Groups follow the first appearance of each id. All player morphs, self included, share
        // one group under PLAYER_ID.
        Map<ResourceLocation, List<MorphVariant>> groups = new LinkedHashMap<>();
        for (var morph : morphs) {
            groups.computeIfAbsent(morph.id(), k -> new ArrayList<>()).add(morph);
        }
        return new ArrayList<>(groups.values());
    }

    /** Whether an equivalent morph is already owned. */
    public boolean contains(MorphVariant variant) {
        return morphs.stream().anyMatch(m -> m.sameMorphAs(variant));
    }

    /** The owned variant with {@code identifier}, or {@code null} if none has it. */
    @Nullable
    public MorphVariant find(String identifier) {
        // Identifiers are not checked for uniqueness, so the first match wins.
        return morphs.stream().filter(m -> m.identifier().equals(identifier)).findFirst().orElse(null);
    }

    /**
     * Owns {@code variant}. Re-acquiring an existing type merges its attributes into that
     * type's attrs, keeping the better value per supported attribute; every variant of the type
     * then shares the merged attrs, and the new variant keeps its identifier.
     */
    public PlayerMorphData with(MorphVariant variant, Map<ResourceLocation, AttributeConfig> supported) {
        // Only the first existing variant of the type is merged with. That is enough, because
        // after each call every variant of the type holds the merged attrs. No duplicate check is
        // made here; see contains.
        var attrs = variant.attrs().m_6426_();
        for (var existing : morphs) {
            if (existing.id().equals(variant.id())) {
                attrs = mergeAttrs(existing.attrs(), variant.attrs(), supported);
                break;
            }
        }
        var list = new ArrayList<MorphVariant>();
        for (var morph : morphs) {
            list.add(morph.id().equals(variant.id()) ? morph.withAttrs(attrs.m_6426_()) : morph);
        }
        list.add(variant.withAttrs(attrs));
        return new PlayerMorphData(list);
    }

    /**
     * Stops owning the variant with {@code identifier}; the self variant is permanent (removing it
     * is a no-op). Morphs sharing the type keep their attrs — see {@link #withoutType}.
     */
    public PlayerMorphData without(String identifier) {
        var list = new ArrayList<>(morphs);
        list.removeIf(m -> m.identifier().equals(identifier) && !m.isSelf());
        return new PlayerMorphData(list);
    }

    /**
     * Releases every owned variant of {@code id}; the self variant is never removed.
     */
    public PlayerMorphData withoutType(ResourceLocation id) {
        var list = new ArrayList<>(morphs);
        // Given PLAYER_ID, this releases every player morph except self.
        list.removeIf(m -> m.id().equals(id) && !m.isSelf());
        return new PlayerMorphData(list);
    }

    /** Replaces the owned variant with {@code identifier} by the result of {@code op}. */
    public PlayerMorphData map(String identifier, UnaryOperator<MorphVariant> op) {
        var list = new ArrayList<MorphVariant>();
        for (var morph : morphs) {
            // Every variant with the identifier is replaced, not only the first.
            list.add(morph.identifier().equals(identifier) ? op.apply(morph) : morph);
        }
        return new PlayerMorphData(list);
    }

    /** Replaces the self variant with a fresh one at the front of the list. */
    public PlayerMorphData withSelf(UUID owner, String name) {
        var list = new ArrayList<>(morphs);
        // All self entries are removed, so exactly one self is left at index 0. The fresh self
        // starts unfavourited.
        list.removeIf(MorphVariant::isSelf);
        list.add(0, MorphVariant.self(owner, name));
        return new PlayerMorphData(list);
    }

    /** Adds keys missing from {@code existing}; for supported attributes keeps the better value, clamped to {@code supported}. */
    private static CompoundTag mergeAttrs(CompoundTag existing, CompoundTag incoming,
                                          Map<ResourceLocation, AttributeConfig> supported) {
        // Keys only in existing are kept, and new keys are added unclamped. An existing key is
        // replaced only when it gives a non-null ResourceLocation found in supported and isBetter
        // prefers the incoming value, which is then clamped. For example, existing {a:1} and
        // incoming {a:2, b:5} give b:5, plus a:clamp(2) if isBetter(2, 1).
        var merged = existing.m_6426_();
        for (String key : incoming.m_128431_()) {
            double value = incoming.m_128459_(key);
            if (!merged.m_128441_(key)) {
                merged.m_128347_(key, value);
                continue;
            }
            var attr = ResourceLocation.m_135820_(key);
            var config = attr != null ? supported.get(attr) : null;
            if (config != null && config.isBetter(value, merged.m_128459_(key))) {
                merged.m_128347_(key, config.clamp(value));
            }
        }
        return merged;
    }
}
