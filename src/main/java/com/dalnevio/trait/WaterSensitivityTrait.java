/*
 * Damages the player on each tick while wet, only on the server and only at full strength.
 */
package com.dalnevio.trait;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;

/** Morphs who take damage while wet. */
public class WaterSensitivityTrait extends Trait {

    @Override
    public void tick(float strength) {
        if (player.m_9236_() instanceof ServerLevel && strength >= 1 && player.m_20071_()) {
            // Strength is at least 1 here, so the damage equals it, normally 1 per tick.
            player.m_6469_(player.m_269291_().m_269063_(), strength);
        }
    }

    @Override
    public ResourceLocation icon() {
        return icon("water_allergy");
    }
}
