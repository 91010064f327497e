// Stand-in for Forge's ForgeRegistries: views of built-in registries.
package net.minecraftforge.registries;

import net.minecraft.core.MappedRegistry;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.ai.attributes.Attribute;

/**
 * Exposes three vanilla built-in registries through IForgeRegistry by passing each call to the
 * wrapped MappedRegistry, so register writes straight into the vanilla registry.
 */
public final class ForgeRegistries {
    public static final IForgeRegistry<EntityType<?>> ENTITY_TYPES = new Wrapper<>(BuiltInRegistries.f_256780_);
    public static final IForgeRegistry<SoundEvent> SOUND_EVENTS = new Wrapper<>(BuiltInRegistries.f_256894_);
    public static final IForgeRegistry<Attribute> ATTRIBUTES = new Wrapper<>(BuiltInRegistries.f_256951_);

    private record Wrapper<V>(MappedRegistry<V> vanilla) implements IForgeRegistry<V> {
        @Override
        public ResourceKey<? extends Registry<V>> getRegistryKey() {
            return vanilla.m_123023_();
        }

        @Override
        public void register(ResourceLocation key, V value) {
            vanilla.register(key, value);
        }

        @Override
        public boolean containsKey(ResourceLocation key) {
            return vanilla.m_7804_(key);
        }

        @Override
        public V getValue(ResourceLocation key) {
            return vanilla.m_7745_(key);
        }
    }
}
