// Stand-in for Minecraft's Pig.
package net.minecraft.world.entity.animal;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.Saddleable;
import net.minecraft.world.level.Level;

public class Pig extends Animal implements Saddleable {
    private boolean saddled;

    public Pig(EntityType<? extends Pig> type, Level level) { super(type, level); }

    @Override
    public boolean m_6254_() { return saddled; }

    @Override
    protected void m_7380_(CompoundTag tag) {
        super.m_7380_(tag);
        tag.m_128379_("Saddle", saddled);
    }

    @Override
    protected void m_7378_(CompoundTag tag) {
        super.m_7378_(tag);
        saddled = tag.m_128471_("Saddle");
    }
}
