package com.dalnevio.trait;

import java.util.HashSet;
import java.util.Set;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.animal.goat.Goat;
import net.minecraft.world.phys.Vec3;

import org.jetbrains.annotations.Nullable;

/**
 * Burst in the facing direction, ramming living creatures in the path.
 */
public class DashAbility extends KeyAbility {
    /** Blocks/tick along the facing. */
    @Nullable public Double speed;
    /** Blocks/tick upward kick so the dash arcs. */
    @Nullable public Double lift;
    /** Damage dealt to each creature rammed. */
    @Nullable public Float damage;
    /** Knockback strength along the dash direction. */
    @Nullable public Double knockback;
    /** Ticks the dash keeps ramming. */
    @Nullable public Integer duration;
    /** Name of a sound played with each dash; no sound when unset. */
    @Nullable public String sound;

    private transient int dashLeft;
    private transient Vec3 direction = Vec3.f_82478_;
    /** Creatures already rammed this dash, so each is hit once. */
    private final transient Set<LivingEntity> rammed = new HashSet<>();

    @Override
    public void addHooks() {
        super.addHooks();
        // Unset fields get defaults when hooks are installed, so later code reads them without
        // null checks.
        if (speed == null) speed = 1.6;
        if (lift == null) lift = 0.1;
        if (damage == null) damage = 2f;
        if (knockback == null) knockback = 2.5;
        if (duration == null) duration = 12;
    }

    @Override protected int defaultCooldown() { return 60; }

    @Override
    protected boolean activate(ServerLevel level) {
        Vec3 look = look();
        Vec3 horizontal = new Vec3(look.f_82479_, 0, look.f_82481_);
        // Looking straight up or down leaves almost no horizontal part (length under 0.01); the
        // dash is refused.
        if (horizontal.m_82556_() < 1.0E-4) return false;
        // Normalised so pitch does not change speed. Defaults give a launch of (1.6·x, 0.1,
        // 1.6·z).
        direction = horizontal.m_82541_();
        launch(direction.m_82490_(speed).m_82520_(0, lift, 0));
        dashLeft = duration;
        // Cleared so creatures hit by the last dash can be rammed again.
        rammed.clear();
        if (sound != null) playSound(level, sound(sound, SoundEvents.f_244538_), 1, 1);
        fx("ram_start");
        return true;
    }

    @Override
    protected void serverTick(ServerLevel level) {
        if (dashLeft <= 0) return;
        // ram_end goes out on the tick the counter reaches zero; that tick still rams.
        if (--dashLeft == 0) fx("ram_end");

        // With no damage and no knockback, the countdown still runs but nothing is hit.
        if (damage <= 0 && knockback <= 0) return;
        // Searches the player's box grown by 0.5; the player and creatures already rammed are
        // skipped.
        for (LivingEntity hit : level.m_6443_(LivingEntity.class,
                player.m_20191_().m_82400_(0.5),
                e -> e != player && e.m_6084_() && !e.m_5833_()
                        && !rammed.contains(e) && !player.m_20365_(e))) {
            rammed.add(hit);
            if (damage > 0) hurt(level, hit, level.m_269111_().m_269075_(player), damage);
            // Vertical push is fixed at 0.4 whatever the knockback.
            push(hit, direction.f_82479_ * knockback, 0.4, direction.f_82481_ * knockback);
            SoundEvent impact = livingInstance instanceof Goat goat && goat.m_149397_()
                    ? SoundEvents.f_144150_
                    : SoundEvents.f_144170_;
            playSound(level, impact, 1, 1);
        }
    }

    @Override
    protected ResourceLocation defaultIcon() {
        return itemIcon("feather");
    }
}
