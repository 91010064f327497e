/*
 * Teleports the player to a standable spot near the block they look at, within range blocks.
 * activate gets the spot from findTarget and lets the Forge ender-teleport event cancel or move
 * it. It then moves the player and plays sound, a game event and particles at both ends.
 * findTarget casts a ray from the eye and offsets the hit off the struck face. It then walks back
 * toward the eye, dropping each candidate to ground with groundBelow and checking it with fits.
 */
package com.dalnevio.trait;

import net.minecraft.core.Direction;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.level.ClipContext;
import net.minecraft.world.level.gameevent.GameEvent;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.event.ForgeEventFactory;
import net.minecraftforge.event.entity.EntityTeleportEvent;

import org.jetbrains.annotations.Nullable;

/** Instant teleport to a free spot near the targeted block. */
public class TeleportAbility extends KeyAbility {

    @Nullable
    public Double range;

    @Override
    public void addHooks() {
        super.addHooks();

        // The 32 block default applies only when no range was configured, and it is set after the
        // parent's hooks run.
        if (range == null) {
            range = 32d;
        }
    }

    @Override
    protected int defaultCooldown() {
        return 20;
    }

    @Override
    protected boolean activate(ServerLevel level) {
        Vec3 dst = findTarget(level);
        if (dst == null) {
            return false;
        }

        EntityTeleportEvent.EnderEntity event = ForgeEventFactory.onEnderTeleport(player, dst.f_82479_, dst.f_82480_,
                dst.f_82481_);

        // A canceled event makes the activation fail and leaves the player in place.
        if (event.isCanceled()) {
            return false;
        }

        // Listeners may change the destination, so the event's coordinates replace the computed
        // ones.
        dst = new Vec3(event.getTargetX(), event.getTargetY(), event.getTargetZ());

        // dismount before teleporting
        if (player.m_20159_()) {
            player.m_8127_();
        }

        player.m_20153_();
        Vec3 src = player.m_20182_();
        player.m_6021_(dst.f_82479_, dst.f_82480_, dst.f_82481_);
        // Clears the fall distance so height built up before the jump does not count on landing.
        player.m_183634_();

        level.m_214171_(GameEvent.f_238175_, src, GameEvent.Context.m_223717_(player));

        level.m_6263_(null, src.f_82479_, src.f_82480_, src.f_82481_, SoundEvents.f_11852_, SoundSource.PLAYERS, 1, 1);
        level.m_6263_(null, dst.f_82479_, dst.f_82480_, dst.f_82481_, SoundEvents.f_11852_, SoundSource.PLAYERS, 1, 1);
        particles(level, src, dst);
        return true;
    }

    @Nullable
    private Vec3 findTarget(ServerLevel level) {
        Vec3 head = player.m_146892_();
        Vec3 look = look();
        BlockHitResult hit = level.m_45547_(new ClipContext(head, head.m_82549_(look.m_82490_(range)),
                ClipContext.Block.COLLIDER, ClipContext.Fluid.NONE, player));
        // Nothing solid within range along the look means there is no target.
        if (hit.m_6662_() == HitResult.Type.MISS) {
            return null;
        }

        Direction face = hit.m_82434_();
        // Offset along the face normal: zero on a top face, full height plus 0.01 under a ceiling
        // so the head clears it, half the width plus 0.01 on a side so the box clears the wall;
        // width 0.6 on a side face gives 0.31.
        double gap = face == Direction.UP ? 0 : face == Direction.DOWN ? player.m_20206_() + 0.01d : player.m_20205_() / 2 + 0.01d;
        Vec3 spot = hit.m_82450_().m_82520_(face.m_122429_() * gap, face.m_122430_() * gap, face.m_122431_() * gap);

        // step back toward the eye until a spot with ground and room is found
        double distance = spot.m_82554_(head);
        // Candidates lie at 0, 0.5, 1 and so on blocks back, so a distance of 10 gives 21 tries,
        // and the first that passes wins.
        for (double back = 0; back <= distance; back += 0.5d) {
            Vec3 foot = groundBelow(level, spot.m_82546_(look.m_82490_(back)));
            if (foot != null && fits(level, foot)) {
                return foot;
            }
        }
        return null;
    }

    @Nullable
    private Vec3 groundBelow(ServerLevel level, Vec3 pos) {
        // Starting 0.01 above lets a point resting exactly on a surface still hit it; the ray
        // reaches 8 blocks down.
        Vec3 start = pos.m_82520_(0, 0.01d, 0);
        BlockHitResult down = level.m_45547_(new ClipContext(start, start.m_82520_(0, -8, 0),
                ClipContext.Block.COLLIDER, ClipContext.Fluid.NONE, player));
        // Only a top face counts as ground, so a side hit or no hit gives null.
        return down.m_6662_() != HitResult.Type.MISS && down.m_82434_() == Direction.UP ? down.m_82450_() : null;
    }

    private boolean fits(ServerLevel level, Vec3 foot) {
        // The box is moved by the offset from the player's position to foot, then must lie inside
        // the world border, collide with nothing and hold no liquid.
        AABB box = player.m_20191_().m_82383_(foot.m_82546_(player.m_20182_()));
        return level.m_6857_().m_156093_(foot.f_82479_, foot.f_82481_) && level.m_45756_(player, box)
                && !level.m_46855_(box);
    }

    private void particles(ServerLevel level, Vec3 src, Vec3 dst) {
        double px = player.m_20205_() / 2;
        double py = player.m_20206_() / 2;

        // burst at the origin, then a sparse trail sized to the player
        level.m_8767_(ParticleTypes.f_123760_, src.f_82479_, src.f_82480_ + py, src.f_82481_, 48, px, py, px, 0.5d);

        // Gives about two trail points per block, and at least one part so the division never uses
        // zero; 3.2 blocks gives 7 parts and, with the inclusive loop, 8 points.
        int parts = Math.max(1, (int) Math.ceil(src.m_82554_(dst) * 2));
        for (int i = 0; i <= parts; i++) {
            Vec3 p = src.m_165921_(dst, (double) i / parts);
            level.m_8767_(ParticleTypes.f_123760_, p.f_82479_, p.f_82480_ + py, p.f_82481_, 2, px, py, px, 0.1d);
        }

        // burst on arrival
        level.m_8767_(ParticleTypes.f_123760_, dst.f_82479_, dst.f_82480_ + py, dst.f_82481_, 48, px, py, px, 0.5d);
    }

    @Override
    protected ResourceLocation defaultIcon() {
        return itemIcon("ender_pearl");
    }
}
