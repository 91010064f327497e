package com.dalnevio.trait;

import com.dalnevio.network.MorphNetworking;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.projectile.ProjectileUtil;
import net.minecraft.world.level.ClipContext;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.EntityHitResult;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;

import org.jetbrains.annotations.Nullable;

/** Cooldown-based active triggered with the bound power key. Effect in {@link #activate}. */
public abstract class KeyAbility extends Ability {

    /** Ticks; null becomes the subclass default in {@link #addHooks}. */
    @Nullable public Integer cooldown;
    /** Optional custom icon. Subclasses supply a builtin. */
    @Nullable public String icon;
    /** Game-time stamp of the last use; starts far in the past so the first use is ready. */
    private transient long lastUse = Long.MIN_VALUE / 2;

    /** Cooldown in ticks used when none is configured. */
    protected abstract int defaultCooldown();

    @Override
    public void addHooks() {
        if (cooldown == null) cooldown = defaultCooldown();
    }

    @Override
    public void tick(float strength) {
        // Only the server side runs the per-tick hook.
        if (strength >= 1f && player.m_9236_() instanceof ServerLevel level) serverTick(level);
    }

    /** Server-side per-tick hook for subclasses that need their own timers. */
    protected void serverTick(ServerLevel level) {}

    @Override
    public boolean canTransitionTo(Trait newTrait) {
        // Key abilities never transition into another trait.
        return false;
    }

    public boolean isReady() {
        // Needs cooldown already set by addHooks, since it is unboxed here. lastUse starts at
        // MIN_VALUE / 2 so subtracting it cannot overflow; MIN_VALUE itself would wrap negative
        // and never be ready.
        return player.m_9236_().m_46467_() - lastUse >= cooldown;
    }

    /** Runs the effect if active and ready; stamps the cooldown only when the effect succeeded. */
    public final boolean use() {
        if (!isActive() || !isReady() || !(player.m_9236_() instanceof ServerLevel level)) return false;
        if (!activate(level)) return false;
        // Stamped only after activate succeeds; a failed activate leaves the ability ready.
        lastUse = level.m_46467_();
        return true;
    }

    /** The effect proper; false means nothing happened and no cooldown is charged. Server side. */
    protected abstract boolean activate(ServerLevel level);

    /** The ability's builtin icon, used when {@link #icon} is unset or unparseable. */
    protected abstract ResourceLocation defaultIcon();

    @Override
    public ResourceLocation icon() {
        var custom = icon != null ? ResourceLocation.m_135820_(icon) : null;
        return custom != null ? custom : defaultIcon();
    }

    protected static ResourceLocation itemIcon(String item) {
        // For example, "ink_sac" gives minecraft:textures/item/ink_sac.png.
        return new ResourceLocation("minecraft", "textures/item/" + item + ".png");
    }

    /** Unit look vector. */
    protected Vec3 look() {
        return player.m_20252_(1.0F);
    }

    /**
     * The living entity along the look ray; blocks shorten the reach. Only live, pickable,
     * non-spectator entities not riding the same vehicle as the player count.
     */
    @Nullable
    protected LivingEntity lookTarget(ServerLevel level, double range) {
        Vec3 eye = player.m_146892_();
        Vec3 end = eye.m_82549_(look().m_82490_(range));
        BlockHitResult blocked = level.m_45547_(new ClipContext(eye, end, ClipContext.Block.COLLIDER, ClipContext.Fluid.NONE, player));
        // Cutting the ray at the first block keeps entities behind walls out of reach.
        if (blocked.m_6662_() != HitResult.Type.MISS) end = blocked.m_82450_();
        // The box covers the player's bounds swept from eye to end and grown by 1 on every side,
        // so entities near the ray are tested.
        AABB box = player.m_20191_().m_82369_(end.m_82546_(eye)).m_82400_(1.0);
        EntityHitResult hit = ProjectileUtil.m_37287_(player, eye, end, box,
                target -> target instanceof LivingEntity && target.m_6084_() && !target.m_5833_()
                        && target.m_6087_() && !player.m_20365_(target),
                eye.m_82557_(end));
        // The filter admits only LivingEntity, so the cast holds.
        return hit != null ? (LivingEntity) hit.m_82443_() : null;
    }

    /** At the player. Server side. */
    protected void playSound(ServerLevel level, SoundEvent sound, float volume, float pitch) {
        level.m_6263_(null, player.m_20185_(), player.m_20186_(), player.m_20189_(), sound, SoundSource.PLAYERS, volume, pitch);
    }

    /** The registry sound for {@code id}, or {@code fallback} if absent/unparseable. */
    protected static SoundEvent sound(@Nullable String id, SoundEvent fallback) {
        var key = id != null ? ResourceLocation.m_135820_(id) : null;
        var resolved = key != null ? BuiltInRegistries.f_256894_.m_7745_(key) : null;
        return resolved != null ? resolved : fallback;
    }

    /** Damages {@code target} with the given source and amount. */
    protected static boolean hurt(ServerLevel level, Entity target, DamageSource source, float amount) {
        return target.m_6469_(source, amount);
    }

    /** Kinetic knockback scaled by the target's knockback resistance (full shove otherwise). */
    protected static void push(Entity target, double dx, double dy, double dz) {
        double resistance = target instanceof LivingEntity living ? living.m_21133_(Attributes.f_22278_) : 0.0;
        // Resistance of 1 or more gives no shove; 0.4 scales each component to 0.6 of its value.
        double factor = Math.max(0.0, 1.0 - resistance);
        target.m_5997_(dx * factor, dy * factor, dz * factor);
        target.f_19864_ = true;
    }

    /** Launches the caster along {@code velocity}. Server side. */
    protected void launch(Vec3 velocity) {
        // Sets the velocity rather than adding to the current motion.
        player.m_20256_(velocity);
        player.f_19864_ = true;
    }

    /** Quick server to clients effect cue. Server side. */
    protected void fx(String type) {
        // Only a ServerPlayer gets the cue; otherwise nothing is sent.
        if (player instanceof ServerPlayer serverPlayer) MorphNetworking.sendPowerFx(serverPlayer, type);
    }
}
