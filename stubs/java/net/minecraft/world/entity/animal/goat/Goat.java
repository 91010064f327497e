// Stand-in for Minecraft's Goat: whether it screams is kept in its NBT, so a stored form keeps it.
package net.minecraft.world.entity.animal.goat;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.animal.Animal;
import net.minecraft.world.level.Level;

public class Goat extends Animal {
    private boolean screaming;

    public Goat(EntityType<? extends Goat> type, Level level) { super(type, level); }

    public boolean m_149397_() { return screaming; }

    @Override
    protected void m_7380_(CompoundTag tag) {
        super.m_7380_(tag);
        tag.m_128379_("IsScreamingGoat", screaming);
    }

    @Override
    protected void m_7378_(CompoundTag tag) {
        super.m_7378_(tag);
        screaming = tag.m_128471_("IsScreamingGoat");
    }
}
