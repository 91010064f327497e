// Stand-in for Minecraft's Phantom.
package net.minecraft.world.entity.monster;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.MobType;
import net.minecraft.world.level.Level;

/**
 * Extends Mob directly, where Minecraft's phantom extends FlyingMob.
 */
public class Phantom extends Mob implements Enemy {
    public Phantom(EntityType<? extends Phantom> type, Level level) { super(type, level); }

    @Override
    public MobType m_6336_() { return MobType.f_21641_; }
}
