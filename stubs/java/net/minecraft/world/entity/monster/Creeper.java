// Stand-in for Minecraft's Creeper: swell direction; may be powered.
package net.minecraft.world.entity.monster;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.level.Level;

public class Creeper extends Monster {
    private int swellDir = -1;
    private boolean powered;

    public Creeper(EntityType<? extends Creeper> type, Level level) { super(type, level); }
    public boolean m_7090_() { return powered; }
    public int m_32310_() { return swellDir; }
    public void m_32283_(int dir) { swellDir = dir; }

    /**
     * Saves only the powered flag, while Minecraft's creeper also writes its fuse, explosion
     * radius and ignition.
     */
    @Override
    protected void m_7380_(CompoundTag tag) {
        super.m_7380_(tag);
        if (powered) tag.m_128379_("powered", true);
    }

    @Override
    protected void m_7378_(CompoundTag tag) {
        super.m_7378_(tag);
        powered = tag.m_128471_("powered");
    }
}
