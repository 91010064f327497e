// Stand-in for Minecraft's Registry: id <-> value lookups, iterable over values.
package net.minecraft.core;

import java.util.Optional;

import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;

public interface Registry<T> extends Iterable<T> {
    ResourceKey<? extends Registry<T>> m_123023_();

    ResourceLocation m_7981_(T value);

    T m_7745_(ResourceLocation id);

    Optional<T> m_6612_(ResourceLocation id);

    boolean m_7804_(ResourceLocation id);

    static <V, T extends V> T m_122961_(Registry<V> registry, String name, T value) {
        return m_122965_(registry, new ResourceLocation(name), value);
    }

    static <V, T extends V> T m_122965_(Registry<V> registry, ResourceLocation id, T value) {
        ((MappedRegistry<V>) registry).register(id, value);
        return value;
    }
}
