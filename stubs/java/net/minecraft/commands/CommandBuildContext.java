// Stand-in for Minecraft's CommandBuildContext: registries for arguments.
package net.minecraft.commands;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;

public class CommandBuildContext {
    // Only the entity types are ever asked for.
    @SuppressWarnings("unchecked")
    public <T> Registry<T> registry(ResourceKey<? extends Registry<T>> key) {
        if (!key.equals(Registries.f_256939_)) throw new IllegalArgumentException("No registry " + key);
        return (Registry<T>) BuiltInRegistries.f_256780_;
    }
}
