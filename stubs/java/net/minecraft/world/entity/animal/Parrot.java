// Stand-in for Minecraft's Parrot.
package net.minecraft.world.entity.animal;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.ai.navigation.FlyingPathNavigation;
import net.minecraft.world.entity.ai.navigation.PathNavigation;
import net.minecraft.world.level.Level;

/**
 * Extends Animal directly, where Minecraft's parrot extends ShoulderRidingEntity, a TamableAnimal.
 */
public class Parrot extends Animal {
    public Parrot(EntityType<? extends Parrot> type, Level level) { super(type, level); }

    @Override
    protected PathNavigation m_6037_(Level level) { return new FlyingPathNavigation(this, level); }
}
