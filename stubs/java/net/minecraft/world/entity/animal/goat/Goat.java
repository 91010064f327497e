// Stand-in for Minecraft's Goat: now and then a screaming one.
package net.minecraft.world.entity.animal.goat;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.animal.Animal;
import net.minecraft.world.level.Level;

public class Goat extends Animal {
    private boolean screaming;

    public Goat(EntityType<? extends Goat> type, Level level) {
        super(type, level);
    }

    public boolean m_149397_() {
        return screaming;
    }

    public void m_149405_(boolean screaming) {
        this.screaming = screaming;
    }
}
