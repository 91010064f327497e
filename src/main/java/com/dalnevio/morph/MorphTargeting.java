package com.dalnevio.morph;

import com.dalnevio.trait.HostileTrait;
import com.dalnevio.trait.IntimidateTrait;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.player.Player;

/**
 * Mob targeting filter: mobs ignore a morphed player they have not fought with while the
 * player has an active {@code HostileTrait} or an {@code IntimidateTrait} that intimidates them.
 */
public final class MorphTargeting {
    private MorphTargeting() {
    }

    /** Whether {@code target} is ignored as an aggro target by {@code mob}'s AI. */
    public static boolean isIgnored(Mob mob, LivingEntity target) {
        // Only players can be ignored, and only while m_5776_ is false.
        if (!(target instanceof Player player) || mob.m_19879_() < 0 || mob.m_9236_().m_5776_()) {
            return false;
        }
        var info = MorphHandler.getInfo(player);
        // Unmorphed players are never ignored. The fought-with check below runs before both trait
        // checks, so it overrides HostileTrait.
        if (!info.isMorphed()) {
            return false;
        }
        // Mobs that fought the player still target them.
        if (mob.m_21188_() == player || mob.m_21232_() == player) {
            return false;
        }
        // `HostileTrait` — the player is ignored by every mob.
        if (info.activeTrait(HostileTrait.class) != null) {
            return true;
        }
        // `IntimidateTrait` — the player is ignored only by the mobs it intimidates.
        return info.activeTraits(IntimidateTrait.class).stream()
                .anyMatch(trait -> trait.intimidates(mob));
    }
}
