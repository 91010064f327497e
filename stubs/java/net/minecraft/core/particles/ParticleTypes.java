// Stand-in for Minecraft's ParticleTypes: the particles the mod sends.
package net.minecraft.core.particles;

import net.minecraft.resources.ResourceLocation;

public class ParticleTypes {
    /** SONIC_BOOM */
    public static final SimpleParticleType f_235902_ = simple("sonic_boom");
    /** POOF */
    public static final SimpleParticleType f_123759_ = simple("poof");
    /** PORTAL */
    public static final SimpleParticleType f_123760_ = simple("portal");
    /** SQUID_INK */
    public static final SimpleParticleType f_123765_ = simple("squid_ink");
    /** GLOW_SQUID_INK */
    public static final SimpleParticleType f_175826_ = simple("glow_squid_ink");

    private static SimpleParticleType simple(String id) {
        return new SimpleParticleType(new ResourceLocation(id));
    }
}
