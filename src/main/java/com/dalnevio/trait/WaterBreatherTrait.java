package com.dalnevio.trait;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.tags.FluidTags;
import net.minecraft.world.item.enchantment.EnchantmentHelper;

import org.jetbrains.annotations.Nullable;

/** Morphs who breathe water. Only while at full strength. */
public class WaterBreatherTrait extends Trait {

    @Nullable
    public Boolean suffocatesOnLand;

    public transient int air = -100;

    @Override
    public void tick(float strength) {
        // Air is only managed at full strength and while player.m_6084_() holds.
        if (strength < 1 || !player.m_6084_()) {
            return;
        }

        // -100 marks the air supply as not yet taken from the player
        if (air == -100) {
            air = player.m_20146_();
        }

        if (player.m_204029_(FluidTags.f_13131_)) {
            // Water refills 4 per tick, capped at player.m_6062_().
            air = Math.min(air + 4, player.m_6062_());
            player.m_20301_(air);
        } else if (suffocatesOnLand != null && suffocatesOnLand && !player.m_150110_().f_35934_) {
            int respiration = EnchantmentHelper.m_44918_(player);

            // With respiration 0 air always drops by one. A higher level gives a random chance of
            // keeping it unchanged.
            air = respiration > 0 && player.m_217043_().m_188503_(respiration + 1) > 0 ? air : air - 1;

            // The equality check relies on air dropping by at most one per tick. At -20 it resets
            // to 0 and deals 2 damage, on the server only.
            if (air == -20) {
                air = 0;

                if (player.m_9236_() instanceof ServerLevel) {
                    player.m_6469_(player.m_269291_().m_269063_(), 2.0f);
                }
            }
            player.m_20301_(air);
        } else {
            // On land without suffocation the game refills the air, and the copy follows it.
            air = player.m_20146_();
        }
    }

    /** Whether the air bar should be hidden: active, in water and with full air. */
    public boolean hidesAirBar() {
        return isActive() && player.m_204029_(FluidTags.f_13131_) && air >= player.m_6062_();
    }
}
