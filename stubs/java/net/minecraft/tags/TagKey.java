// Stand-in for Minecraft's TagKey: a named tag holding its member ids (no datapacks).
package net.minecraft.tags;

import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;

import java.util.Arrays;
import java.util.Set;
import java.util.stream.Collectors;

/**
 * Minecraft's TagKey is only a registry-and-name key with no member list, while this one carries
 * its member ids for contains; equality and hashing still ignore the members.
 */
public final class TagKey<T> {
    private final ResourceKey<? extends Registry<T>> registry;
    private final ResourceLocation location;
    private final Set<ResourceLocation> members;

    private TagKey(ResourceKey<? extends Registry<T>> registry, ResourceLocation location, Set<ResourceLocation> members) {
        this.registry = registry;
        this.location = location;
        this.members = members;
    }

    // vanilla tags: registry and tag in the minecraft namespace, members by path
    static <T> TagKey<T> vanilla(String registry, String name, String... members) {
        return new TagKey<>(ResourceKey.m_135788_(new ResourceLocation(registry)), new ResourceLocation(name),
                Arrays.stream(members).map(ResourceLocation::new).collect(Collectors.toUnmodifiableSet()));
    }

    public boolean contains(ResourceLocation id) { return members.contains(id); }

    @Override
    public boolean equals(Object o) {
        return o instanceof TagKey<?> other && registry.equals(other.registry) && location.equals(other.location);
    }

    @Override
    public int hashCode() { return 31 * registry.hashCode() + location.hashCode(); }

    @Override
    public String toString() { return "TagKey[" + registry.m_135782_() + " / " + location + "]"; }
}
