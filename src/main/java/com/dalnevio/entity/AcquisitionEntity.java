package com.dalnevio.entity;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.util.Mth;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

import org.jetbrains.annotations.Nullable;

/**
 * The client-only animation of a kill acquiring a form: the acquired mob is shown in the morph
 * skin, tendrils reach out of the killer to where it stood, take its capture and draw it back in.
 */
public class AcquisitionEntity extends Entity {
    // The renderer draws the real mob up to this age; the tendrils set out once it stops.
    public static final int REACH_AGE = 10;
    private static final int TENDRILS = 3;
    private static final int SEGMENTS = 5;
    // Shares of a segment per tick: 5 segments go out in 10 ticks and come back in 15.
    private static final float OUT_STEP = 0.5F;
    private static final float BACK_STEP = 1 / 3F;
    private static final float SPIN = 24F;
    private static final float WIDTH = 2.5F;

    @Nullable public LivingEntity livingOrigin;
    @Nullable public LivingEntity livingAcquired;
    public boolean captureTaken;
    public int age;
    // The renderer's CubeCapture of the acquired mob (a List of cubes); Object keeps client
    // classes out of this common class.
    @Nullable public Object acquiredCapture;
    public final List<Tendril> tendrils = new ArrayList<>();

    public AcquisitionEntity(EntityType<?> type, Level level) {
        super(type, level);
    }

    public AcquisitionEntity setTargets(LivingEntity origin, LivingEntity acquired) {
        livingOrigin = origin;
        livingAcquired = acquired;
        syncWithOriginPosition();
        return this;
    }

    /** Stands at the origin, previous positions included, so it renders exactly where its origin does. */
    public void syncWithOriginPosition() {
        m_6034_(livingOrigin.m_20185_(), livingOrigin.m_20186_(), livingOrigin.m_20189_());
        f_19854_ = f_19790_ = livingOrigin.f_19790_;
        f_19855_ = f_19791_ = livingOrigin.f_19791_;
        f_19856_ = f_19792_ = livingOrigin.f_19792_;
    }

    @Override
    public void m_8119_() {
        if (livingOrigin == null || livingAcquired == null || livingOrigin.m_213877_()) {
            m_146870_();
            return;
        }
        syncWithOriginPosition();
        age++;
        if (age == REACH_AGE) reachOut();
        for (Tendril tendril : tendrils)
            tendril.tick();

        // Once every tip has reached the mob, the tips take its capture and the tendrils pull back.
        if (!captureTaken && !tendrils.isEmpty() && tendrils.stream().allMatch(Tendril::isOut)) {
            captureTaken = true;
            for (Tendril tendril : tendrils) {
                tendril.tip().capture = acquiredCapture;
                tendril.retract();
            }
        }
        if (captureTaken && tendrils.stream().allMatch(Tendril::isDone))
            m_146870_();
    }

    /**
     * Each tendril follows its own curve from the origin's chest to the middle of the mob, bowed
     * out to a different side, so the three spread apart and meet again at the mob.
     */
    private void reachOut() {
        Vec3 start = new Vec3(0, livingOrigin.m_20206_() * 0.6, 0);
        Vec3 end = new Vec3(livingAcquired.m_20185_() - m_20185_(),
                livingAcquired.m_20186_() + livingAcquired.m_20206_() / 2 - m_20186_(),
                livingAcquired.m_20189_() - m_20189_());
        Vec3 way = end.m_82546_(start);
        Vec3 side = new Vec3(-way.f_82481_, 0, way.f_82479_).m_82541_();
        if (side.m_82556_() == 0) side = new Vec3(1, 0, 0);
        double bow = way.m_82553_() * 0.35;
        double turn = random.m_188501_() * Math.PI * 2;
        for (int i = 0; i < TENDRILS; i++) {
            double angle = turn + Math.PI * 2 * i / TENDRILS;
            Vec3 control = start.m_165921_(end, 0.5).m_82549_(side.m_82490_(Math.cos(angle) * bow))
                    .m_82520_(0, Math.sin(angle) * bow, 0);
            List<Vec3> points = new ArrayList<>();
            for (int p = 0; p <= SEGMENTS; p++) {
                // A quadratic curve: the lerp of the lerps.
                double t = (double) p / SEGMENTS;
                points.add(start.m_165921_(control, t).m_165921_(control.m_165921_(end, t), t));
            }
            tendrils.add(new Tendril(points, 0));
        }
    }

    /** The unit vector pointing along a pitch and yaw in degrees, as an entity's look. */
    public static Vec3 viewVector(float pitch, float yaw) {
        double p = Math.toRadians(pitch);
        double y = Math.toRadians(-yaw);
        return new Vec3(Math.sin(y) * Math.cos(p), -Math.sin(p), Math.cos(y) * Math.cos(p));
    }

    /**
     * One segment of a tendril, from one point of its curve to the next. A segment grows its
     * child once it is fully out, and while pulling back the deepest segment shrinks and is then
     * dropped, handing the capture to its parent, so the tip is always the end of the chain.
     */
    public static class Tendril {
        private final List<Vec3> points;
        public final int depth;
        public final Vec3 offset;
        public final float yaw;
        public final float pitch;
        // Full length in the renderer's 1/16 units.
        private final float length;
        @Nullable public Tendril child;
        @Nullable public Object capture;
        public float rotateSpin;
        public float prevRotateSpin;
        private float progress;
        private float prevProgress;
        private boolean retracting;

        Tendril(List<Vec3> points, int depth) {
            this.points = points;
            this.depth = depth;
            offset = points.get(depth);
            Vec3 way = points.get(depth + 1).m_82546_(offset);
            length = (float) way.m_82553_() * 16;
            yaw = (float) Math.toDegrees(Math.atan2(-way.f_82479_, way.f_82481_));
            pitch = (float) Math.toDegrees(Math.atan2(-way.f_82480_, Math.hypot(way.f_82479_, way.f_82481_)));
        }

        void tick() {
            prevProgress = progress;
            prevRotateSpin = rotateSpin;
            if (!retracting) {
                if (child != null) child.tick();
                progress = Math.min(1, progress + OUT_STEP);
                // The child starts growing next tick, so each segment takes its full time.
                if (progress >= 1 && child == null && depth + 2 < points.size())
                    child = new Tendril(points, depth + 1);
                return;
            }
            // Dropped one tick after it reached zero, so its last shrink is still drawn.
            if (child != null && child.progress <= 0) {
                capture = child.capture;
                prevRotateSpin = rotateSpin = child.rotateSpin;
                child = null;
            }
            if (child != null) {
                child.tick();
            } else {
                progress = Math.max(0, progress - BACK_STEP);
                rotateSpin += SPIN;
            }
        }

        boolean isOut() {
            return progress >= 1 && (child != null ? child.isOut() : depth + 2 >= points.size());
        }

        void retract() {
            retracting = true;
            if (child != null) child.retract();
        }

        Tendril tip() {
            return child != null ? child.tip() : this;
        }

        public boolean isDone() {
            return retracting && prevProgress <= 0 && progress <= 0;
        }

        public float getWidth(float partialTicks) {
            // Thinner further out, and a segment swells to its width as it grows.
            float grown = Mth.m_14179_(partialTicks, prevProgress, progress);
            return WIDTH * (1 - 0.12F * depth) * (0.5F + 0.5F * grown);
        }

        public float renderHeight(float partialTicks) {
            return Mth.m_14179_(partialTicks, prevProgress, progress) * length;
        }
    }
}
