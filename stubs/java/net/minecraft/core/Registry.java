// Stand-in for Minecraft's Registry: id <-> value lookups, iterable over values.
package net.minecraft.core;

import java.util.Optional;
import java.util.Set;

import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;

public interface Registry<T> extends Iterable<T> {
    /** key(): the key naming this registry. */
    ResourceKey<? extends Registry<T>> m_123023_();

    /** getKey(value); null when the value is not registered. */
    ResourceLocation m_7981_(T value);

    /** get(id); null when absent. */
    T m_7745_(ResourceLocation id);

    /** getOptional(id): never falls back to a default. */
    Optional<T> m_6612_(ResourceLocation id);

    /** containsKey(id). */
    boolean m_7804_(ResourceLocation id);

    /** keySet(). */
    Set<ResourceLocation> m_6566_();

    /** register(registry, name, value) with a "namespace:path" name. */
    static <V, T extends V> T m_122961_(Registry<V> registry, String name, T value) {
        return m_122965_(registry, new ResourceLocation(name), value);
    }

    /** register(registry, id, value). */
    static <V, T extends V> T m_122965_(Registry<V> registry, ResourceLocation id, T value) {
        ((MappedRegistry<V>) registry).register(id, value);
        return value;
    }
}
