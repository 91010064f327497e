/*
 * A key ability that, in water, puffs ink particles behind the player, plays a sound and sets the
 * player's velocity along the look direction.
 */
package com.dalnevio.trait;

import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.phys.Vec3;

import org.jetbrains.annotations.Nullable;

/** In water, squirts an ink cloud from behind and launches the player along the look direction. */
public class InkAbility extends KeyAbility {

    @Nullable public Boolean glow;
    @Nullable public Double speed;

    @Override
    public void addHooks() {
        super.addHooks();
        // These defaults are filled before any use, so activate can unbox glow and speed without
        // null checks.
        if (glow == null) glow = false;
        if (speed == null) speed = 1.2;
    }

    @Override protected int defaultCooldown() { return 40; }

    @Override
    protected boolean activate(ServerLevel level) {
        // Returning false leaves the cooldown uncharged, so out of water the key can be pressed
        // again at once.
        if (!player.m_20069_()) return false;
        var look = look();
        var origin = player.m_20182_().m_82520_(0, player.m_20206_() / 2.0, 0).m_82546_(look.m_82490_(0.5));
        level.m_8767_(glow ? ParticleTypes.f_175826_ : ParticleTypes.f_123765_,
                origin.f_82479_, origin.f_82480_, origin.f_82481_, 30, 0.3, 0.3, 0.3, 0.1);
        playSound(level, glow ? SoundEvents.f_144162_ : SoundEvents.f_12441_, 1f, 1f);
        // This replaces velocity rather than adding to it: speed 1.2 gives 1.2 blocks per tick
        // along the unit look vector.
        launch(look.m_82490_(speed));
        return true;
    }

    @Override
    protected ResourceLocation defaultIcon() {
        return itemIcon(glow != null && glow ? "glow_ink_sac" : "ink_sac");
    }
}
