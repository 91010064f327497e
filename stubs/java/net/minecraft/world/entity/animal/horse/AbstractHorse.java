// Stand-in for Minecraft's AbstractHorse: steps up a full block, can be saddled.
package net.minecraft.world.entity.animal.horse;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.Saddleable;
import net.minecraft.world.entity.animal.Animal;
import net.minecraft.world.level.Level;

public abstract class AbstractHorse extends Animal implements Saddleable {
    private boolean saddled;

    protected AbstractHorse(EntityType<? extends AbstractHorse> type, Level level) {
        super(type, level);
        setMaxUpStep(1.0F);
    }

    @Override
    public boolean m_6254_() { return saddled; }

    // The game keeps the saddle as an item; having one is all that matters here.
    @Override
    protected void m_7380_(CompoundTag tag) {
        super.m_7380_(tag);
        if (saddled) {
            CompoundTag saddle = new CompoundTag();
            saddle.m_128359_("id", "minecraft:saddle");
            tag.m_128365_("SaddleItem", saddle);
        }
    }

    @Override
    protected void m_7378_(CompoundTag tag) {
        super.m_7378_(tag);
        saddled = tag.m_128441_("SaddleItem");
    }
}
