// Stand-in for Minecraft's GlowSquid.
package net.minecraft.world.entity;

import net.minecraft.world.entity.animal.Squid;
import net.minecraft.world.level.Level;

/**
 * Adds no behaviour to Squid, unlike the game's glow squid.
 */
public class GlowSquid extends Squid {
    public GlowSquid(EntityType<? extends GlowSquid> type, Level level) { super(type, level); }
}
