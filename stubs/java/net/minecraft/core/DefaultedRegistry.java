// Stand-in for Minecraft's DefaultedRegistry: get/getKey fall back to the default entry.
package net.minecraft.core;

import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;

public class DefaultedRegistry<T> extends MappedRegistry<T> {
    private final ResourceLocation defaultKey;

    public DefaultedRegistry(ResourceKey<? extends Registry<T>> key, ResourceLocation defaultKey) {
        super(key);
        this.defaultKey = defaultKey;
    }

    @Override
    public ResourceLocation m_7981_(T value) {
        ResourceLocation id = super.m_7981_(value);
        return id != null ? id : defaultKey;
    }

    @Override
    public T m_7745_(ResourceLocation id) {
        T value = id != null ? super.m_7745_(id) : null;
        return value != null ? value : super.m_7745_(defaultKey);
    }
}
