/*
 * Arms a fuse on activation, counts it down in serverTick, then explodes at the player's position.
 * Power is doubled when the held creeper reports m_7090_. fuseLeft is the only state: -1 means
 * disarmed, and 0 or more means counting.
 */
package com.dalnevio.trait;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.entity.monster.Creeper;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.gameevent.GameEvent;

import org.jetbrains.annotations.Nullable;

/** Arm a fuse, then explode at the player's position (power doubled for a charged creeper). */
public class ExplodeAbility extends KeyAbility {
    /** Ticks between arming and detonation. */
    @Nullable public Integer fuse;
    /** Base explosion power. */
    @Nullable public Float power;

    /** Ticks until detonation; negative when disarmed. */
    private transient int fuseLeft = -1;

    @Override
    public void addHooks() {
        super.addHooks();
        if (fuse == null) fuse = 30;
        if (power == null) power = 3f;
    }

    @Override protected int defaultCooldown() { return 100; }

    @Override
    protected boolean activate(ServerLevel level) {
        // Pressing again while armed returns false and leaves the running fuse untouched.
        if (fuseLeft >= 0) return false;
        // With the default fuse of 30, serverTick returns on the next 30 calls and detonates on
        // the 31st.
        fuseLeft = fuse;
        playSound(level, SoundEvents.f_11837_, 1, 0.5f);
        level.m_220400_(player, GameEvent.f_157776_, player.m_20182_());
        fx("fuse_start");
        return true;
    }

    @Override
    protected void serverTick(ServerLevel level) {
        if (fuseLeft < 0) return;
        // The test reads the value before decrementing, so a count of 0 passes once more before
        // the explosion.
        if (fuseLeft-- > 0) return;
        fuseLeft = -1;
        float boost = livingInstance instanceof Creeper creeper && creeper.m_7090_() ? 2f : 1f;
        // The default power of 3 becomes 6 for a charged creeper.
        level.m_254849_(player, player.m_20185_(), player.m_20186_(), player.m_20189_(), power * boost,
                Level.ExplosionInteraction.MOB);
        fx("fuse_end");
    }

    /** Disarms a pending fuse without exploding. */
    @Override
    public void removeHooks() {
        // Sends fuse_end only when a fuse was pending, pairing with the fuse_start sent in
        // activate.
        if (fuseLeft >= 0) {
            fuseLeft = -1;
            fx("fuse_end");
        }
    }

    @Override
    protected ResourceLocation defaultIcon() {
        return itemIcon("gunpowder");
    }
}
