// Stand-in for Minecraft's Llama.
package net.minecraft.world.entity.animal.horse;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.level.Level;

/**
 * Extends AbstractHorse directly, where Minecraft's llama extends AbstractChestedHorse.
 */
public class Llama extends AbstractHorse {
    public Llama(EntityType<? extends Llama> type, Level level) { super(type, level); }
}
