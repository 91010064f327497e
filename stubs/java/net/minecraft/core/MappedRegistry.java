// Stand-in for Minecraft's MappedRegistry: insertion-ordered id -> value map with a reverse lookup.
package net.minecraft.core;

import java.util.Collections;
import java.util.IdentityHashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Optional;

import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;

public class MappedRegistry<T> implements Registry<T> {
    private final ResourceKey<? extends Registry<T>> key;
    private final Map<ResourceLocation, T> byId = new LinkedHashMap<>();
    private final Map<T, ResourceLocation> byValue = new IdentityHashMap<>();

    public MappedRegistry(ResourceKey<? extends Registry<T>> key) { this.key = key; }

    /**
     * Entries are accepted at any time, while Minecraft's registries refuse new entries once
     * frozen.
     */
    public synchronized void register(ResourceLocation id, T value) {
        if (byId.containsKey(id) || byValue.containsKey(value)) {
            throw new IllegalStateException("Duplicate registration of " + id + " in " + key);
        }
        byId.put(id, value);
        byValue.put(value, id);
    }

    @Override
    public ResourceKey<? extends Registry<T>> m_123023_() { return key; }

    @Override
    public ResourceLocation m_7981_(T value) { return byValue.get(value); }

    @Override
    public T m_7745_(ResourceLocation id) { return byId.get(id); }

    @Override
    public Optional<T> m_6612_(ResourceLocation id) { return Optional.ofNullable(byId.get(id)); }

    @Override
    public boolean m_7804_(ResourceLocation id) { return byId.containsKey(id); }

    @Override
    public Iterator<T> iterator() { return Collections.unmodifiableCollection(byId.values()).iterator(); }
}
