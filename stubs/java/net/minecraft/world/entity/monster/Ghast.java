// Stand-in for Minecraft's Ghast: shows a face while charging.
package net.minecraft.world.entity.monster;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.level.Level;

public class Ghast extends Mob implements Enemy {
    private boolean charging;

    public Ghast(EntityType<? extends Ghast> type, Level level) { super(type, level); }
    public boolean m_32756_() { return charging; }
    public void m_32758_(boolean charging) { this.charging = charging; }

    // Loud: heard from far off.
    @Override
    protected float getSoundVolume() { return 5F; }
}
