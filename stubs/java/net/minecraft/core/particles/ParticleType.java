// Stand-in for Minecraft's ParticleType: a named kind (no registry or rendering).
package net.minecraft.core.particles;

import net.minecraft.resources.ResourceLocation;

public class ParticleType<T extends ParticleOptions> {
    private final ResourceLocation id;

    protected ParticleType(ResourceLocation id) { this.id = id; }

    @Override
    public String toString() { return id.toString(); }
}
