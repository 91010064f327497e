// Stand-in for Minecraft's ParticleTypes.
package net.minecraft.core.particles;

import net.minecraft.resources.ResourceLocation;

public class ParticleTypes {
    public static final SimpleParticleType f_235902_ = simple("sonic_boom");
    public static final SimpleParticleType f_123759_ = simple("poof");
    public static final SimpleParticleType f_123760_ = simple("portal");
    public static final SimpleParticleType f_123765_ = simple("squid_ink");
    public static final SimpleParticleType f_175826_ = simple("glow_squid_ink");

    private static SimpleParticleType simple(String id) { return new SimpleParticleType(new ResourceLocation(id)); }
}
