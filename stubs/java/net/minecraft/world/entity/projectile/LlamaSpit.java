// Stand-in for Minecraft's LlamaSpit.
package net.minecraft.world.entity.projectile;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.level.Level;

/**
 * Falls without the 0.99 drag per tick that Minecraft's llama spit applies.
 */
public class LlamaSpit extends Projectile {
    public LlamaSpit(EntityType<? extends LlamaSpit> type, Level level) { super(type, level); }

    @Override
    protected float gravity() { return 0.06F; }
}
