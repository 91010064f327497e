// Stand-in for Minecraft's Dolphin: breathes air, dries out on land.
package net.minecraft.world.entity.animal;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.level.Level;

public class Dolphin extends WaterAnimal {
    public Dolphin(EntityType<? extends Dolphin> type, Level level) { super(type, level); }

    // Unlike other water animals, it breathes air.
    @Override
    public boolean m_6040_() { return false; }
}
