// Stand-in for Minecraft's Holder: a value, with its registry key when there is one.
package net.minecraft.core;

import java.util.Optional;

import net.minecraft.resources.ResourceKey;

public interface Holder<T> {
    T m_203334_();

    Optional<ResourceKey<T>> m_203543_();

    class Reference<T> implements Holder<T> {
        private final ResourceKey<T> key;
        private final T value;

        public Reference(ResourceKey<T> key, T value) {
            this.key = key;
            this.value = value;
        }

        @Override
        public T m_203334_() { return value; }

        @Override
        public Optional<ResourceKey<T>> m_203543_() { return Optional.ofNullable(key); }
    }
}
