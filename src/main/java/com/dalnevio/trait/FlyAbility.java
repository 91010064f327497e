package com.dalnevio.trait;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.FluidTags;

import org.jetbrains.annotations.Nullable;

/** Near-vanilla flight via the player's allow-flight flag; granted while {@code strength} is full. */
public class FlyAbility extends Ability {

    /** When true, flying with the eyes in water is damped. Null counts as false. */
    @Nullable public Boolean slowdownInWater;

    @Override
    public void tick(float strength) {
        // Flight is granted only at full strength. Partial strength never sets the flag; the flag
        // is cleared in doTick when strength drops from full.
        if (strength >= 1f) {
            if (!player.m_150110_().f_35936_) {
                player.m_150110_().f_35936_ = true;
                player.m_6885_();
            }
            // Damp flight underwater, unless the morph also has a swim trait.
            if (slowdownInWater != null && slowdownInWater && player.m_150110_().f_35935_
                    && !player.m_150110_().f_35937_ && player.m_204029_(FluidTags.f_13131_) && !hasSwimTrait()) {
                // Damps each tick the player flies underwater. For example, a velocity of (1, 1,
                // 1) becomes (0.65, 0.2, 0.65).
                player.m_20256_(player.m_20184_().m_82542_(0.65, 0.2, 0.65));
            }
            player.f_19789_ = 0f;
        }
    }

    @Override
    public void doTick(float strength) {
        float prev = lastStrength;
        // Only the drop from full to below full clears flight, so staying below full does nothing
        // here.
        if (strength < 1f && prev >= 1f) disableFlight();
        super.doTick(strength);
    }

    @Override
    public void removeHooks() {
        // Removal clears flight whatever the current strength.
        disableFlight();
    }

    private void disableFlight() {
        // Never strip the flight the game itself grants (spectator/creative).
        if (!canPlayerFly() && player.m_150110_().f_35936_) {
            player.m_150110_().f_35936_ = false;
            player.m_150110_().f_35935_ = false;
            player.m_6885_();
        }
    }

    private boolean hasSwimTrait() {
        // Any SwimmerTrait among stateTraits turns off the underwater damping.
        for (Trait t : stateTraits) {
            if (t instanceof SwimmerTrait) return true;
        }
        return false;
    }

    public boolean canPlayerFly() {
        return player.m_5833_() || player.m_7500_();
    }

    @Override
    public ResourceLocation icon() {
        return icon("fly");
    }
}
