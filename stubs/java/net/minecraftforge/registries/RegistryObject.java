// Stand-in for Forge's RegistryObject.
package net.minecraftforge.registries;

import java.util.function.Supplier;

import net.minecraft.resources.ResourceLocation;

public final class RegistryObject<T> implements Supplier<T> {
    private final ResourceLocation id;
    private final IForgeRegistry<?> registry;

    private RegistryObject(ResourceLocation id, IForgeRegistry<?> registry) {
        this.id = id;
        this.registry = registry;
    }

    public static <T, U extends T> RegistryObject<U> create(ResourceLocation id, IForgeRegistry<T> registry) {
        return new RegistryObject<>(id, registry);
    }

    public boolean isPresent() {
        // Queries the registry on each call; Forge's RegistryObject checks a cached reference
        // instead.
        return registry.containsKey(id);
    }

    @Override
    @SuppressWarnings("unchecked")
    public T get() {
        // containsKey, not getValue: a defaulted registry would answer its default for a missing id.
        if (!isPresent()) {
            throw new NullPointerException("Registry Object not present: " + id);
        }
        return (T) registry.getValue(id);
    }
}
