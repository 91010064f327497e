/*
 * Draws the effect of one entity acquiring another. Before the capture is taken, the acquired mob
 * is drawn by its own renderer while it is within reach, and its model is recorded as cubes that
 * fade in over it. Each unfinished tendril chain is then drawn as boxes, and the chain's tip
 * carries its own cube list, which is scaled and spun. The renderer reads state held on the entity
 * (livingOrigin, livingAcquired, captureTaken, tendrils, age) and writes acquiredCapture. In first
 * person, the viewing player sees config-driven fading on segments and tips.
 */
package com.dalnevio.client.render;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;
import com.dalnevio.MorphConfig;
import com.dalnevio.client.ClientConfig;
import com.dalnevio.entity.AcquisitionEntity;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.CameraType;
import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.culling.Frustum;
import net.minecraft.client.renderer.entity.EntityRenderer;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.Mth;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.phys.Vec3;

import org.joml.Matrix3f;
import org.joml.Matrix4f;
import org.joml.Quaternionf;

public class AcquisitionRenderer extends EntityRenderer<AcquisitionEntity> {

    public AcquisitionRenderer(EntityRendererProvider.Context context) {
        super(context);
        this.f_114477_ = 0.0F;
    }

    @Override
    public boolean m_5523_(AcquisitionEntity entity, Frustum frustum, double x, double y, double z) {
        // Position is synced even when this returns false, and the frustum is never consulted, so
        // the entity is drawn only while both livingOrigin and livingAcquired are set.
        if (entity.livingOrigin != null) entity.syncWithOriginPosition();
        return entity.livingOrigin != null && entity.livingAcquired != null;
    }

    @Override
    public ResourceLocation m_5478_(AcquisitionEntity entity) {
        // Every quad in this renderer is drawn with this texture through a single buffer, so the
        // capture, the segments and the tip share one render type.
        return CubeCapture.MORPH_SKIN;
    }

    @SuppressWarnings("unchecked")
    @Override
    public void m_7392_(AcquisitionEntity entity, float rotationYaw, float partialTicks, PoseStack stack, MultiBufferSource buffers, int packedLight) {
        if (entity.livingOrigin != null && entity.livingAcquired != null) {
            Minecraft minecraft = Minecraft.m_91087_();
            LivingEntity acquired = entity.livingAcquired;
            LivingEntity origin = entity.livingOrigin;
            // The same consumer is reused for all three kinds of geometry below, so they draw in
            // one batch.
            VertexConsumer builder = buffers.m_6299_(RenderType.m_110473_(CubeCapture.MORPH_SKIN));

            if (!entity.captureTaken) {
                EntityRenderer mobRenderer = minecraft.m_91290_().m_114382_(acquired);
                Vec3 renderOffset = mobRenderer.m_7860_(acquired, partialTicks);
                // Each axis takes the acquired mob's offset from this entity, interpolated between
                // last tick and this tick, and adds the mob renderer's own render offset. For
                // example, an x offset of 1.0 last tick and 2.0 now at partialTicks 0.25 gives
                // 1.25 before the render offset.
                double xTarget = Mth.m_14139_(partialTicks, acquired.f_19790_ - entity.f_19790_, acquired.m_20185_() - entity.m_20185_()) + renderOffset.f_82479_;
                double yTarget = Mth.m_14139_(partialTicks, acquired.f_19791_ - entity.f_19791_, acquired.m_20186_() - entity.m_20186_()) + renderOffset.f_82480_;
                double zTarget = Mth.m_14139_(partialTicks, acquired.f_19792_ - entity.f_19792_, acquired.m_20189_() - entity.m_20189_()) + renderOffset.f_82481_;

                // While age is within REACH_AGE the real mob is drawn and recaptured every frame,
                // so the cubes follow its animation. After that, the last capture is kept as it
                // is.
                if (entity.age <= AcquisitionEntity.REACH_AGE) {
                    stack.m_85836_();
                    stack.m_85837_(xTarget, yTarget, zTarget);
                    mobRenderer.m_7392_(acquired, Mth.m_14179_(partialTicks, acquired.f_19859_, acquired.m_146908_()), partialTicks, stack, buffers, minecraft.m_91290_().m_114394_(acquired, partialTicks));
                    stack.m_85849_();
                    // The capture uses a fresh PoseStack, so the cubes are relative to the mob's
                    // own origin and are moved to the target below.
                    entity.acquiredCapture = CubeCapture.capture(acquired, new PoseStack(), partialTicks, packedLight);
                }

                // The pattern match also skips the case where no capture has been stored yet.
                if (entity.acquiredCapture instanceof List<?> c) {
                    List<CubeCapture.Cube> capture = (List<CubeCapture.Cube>) c;
                    // Alpha ramps in over ten ticks: age 5 with partialTicks 0 gives 0.5, and age
                    // 10 or more gives 1. The grow of 0.02 inflates each cube slightly so the
                    // overlay lies just outside the mob's own faces.
                    float alpha = Mth.m_14036_((entity.age + partialTicks) / 10.0F, 0.0F, 1.0F);
                    stack.m_85836_();
                    stack.m_85837_(xTarget, yTarget, zTarget);
                    CubeCapture.render(capture, stack.m_85850_(), builder, packedLight, alpha, 0.02F);
                    stack.m_85849_();
                }
            }

            boolean viewer = origin == minecraft.m_91288_();
            boolean firstPerson = viewer && minecraft.f_91066_.m_92176_() == CameraType.FIRST_PERSON;
            int partOpacity = ClientConfig.INSTANCE.acquisitionTendrilPartOpacity;
            // Hiding applies only to the segments; the tip capture below is still drawn while the
            // origin is invisible.
            boolean renderTendrils = !origin.m_20145_() || MorphConfig.INSTANCE.morphSkinWhilstInvisible;

            for (AcquisitionEntity.Tendril tendril : entity.tendrils) {
                if (tendril.isDone()) continue;

                // Rebuilt every frame, deepest child first, so index 0 is the tip and the last
                // entry is the tendril held by the entity.
                List<AcquisitionEntity.Tendril> segments = new ArrayList<>();
                collect(tendril, segments);

                if (renderTendrils) {
                    for (int i = 0; i < segments.size(); i ++) {
                        float alpha = 1.0F;
                        if (firstPerson && partOpacity > 0) {
                            // Later indices fade more. With partOpacity 4 and six segments, i=0
                            // gives 6/4, clamped to 1, and i=5 gives 0.25. A partOpacity of zero
                            // or less leaves every segment opaque.
                            alpha = Mth.m_14036_((float) (segments.size() - i) / partOpacity, 0.0F, 1.0F);
                        }
                        // Each segment is a one-cube list with no grow, placed relative to this
                        // entity's pose.
                        CubeCapture.render(List.of(segmentBox(segments.get(i), partialTicks)), stack.m_85850_(), builder, packedLight, alpha, 0.0F);
                    }
                }

                // collect always adds at least the tendril itself, so index 0 exists.
                renderCapture(entity, segments.get(0), partialTicks, firstPerson, partOpacity, stack, builder, packedLight);
            }
        }
    }

    /**
     * Recurses to the end of the child chain before adding, so the output runs from the deepest
     * child back to the given tendril.
     */
    private static void collect(AcquisitionEntity.Tendril tendril, List<AcquisitionEntity.Tendril> out) {
        if (tendril.child != null)
            collect(tendril.child, out);
        out.add(tendril);
    }

    /**
     * Builds a box with a square cross-section centred on local X and Y, running along local +Z
     * from 0 to the segment's render height. The offset is in blocks, but the bounds are in the
     * sixteenths that render divides by 16, so width 4 spans 0.25 block. The normal matrix repeats
     * the rotations without the translation.
     */
    private static CubeCapture.Cube segmentBox(AcquisitionEntity.Tendril segment, float partialTicks) {
        float width = segment.getWidth(partialTicks);
        float half = width / 2.0F;
        Matrix4f pose = new Matrix4f()
                .translation((float) segment.offset.f_82479_, (float) segment.offset.f_82480_, (float) segment.offset.f_82481_)
                .rotateY((float) Math.toRadians(-segment.yaw))
                .rotateX((float) Math.toRadians(segment.pitch));
        Matrix3f normal = new Matrix3f()
                .rotateY((float) Math.toRadians(-segment.yaw))
                .rotateX((float) Math.toRadians(segment.pitch));
        return new CubeCapture.Cube(pose, normal, -half, -half, 0.0F, half, half, segment.renderHeight(partialTicks));
    }

    @SuppressWarnings("unchecked")
    private static void renderCapture(AcquisitionEntity entity, AcquisitionEntity.Tendril tip, float partialTicks, boolean firstPerson, int partOpacity, PoseStack stack, VertexConsumer builder, int packedLight) {
        if (tip.capture instanceof List<?> c) {
            List<CubeCapture.Cube> capture = (List<CubeCapture.Cube>) c;
            // renderHeight is in sixteenths, so dividing by 16 turns it into blocks; the render
            // point is the far end of the tip along the viewVector direction for its pitch and
            // yaw.
            float heightOffset = tip.renderHeight(partialTicks) / 16;
            Vec3 renderPoint = tip.offset.m_82549_(AcquisitionEntity.viewVector(tip.pitch, tip.yaw).m_82490_(heightOffset));
            float alpha = 1.0F;

            if (firstPerson && partOpacity > 0) {
                // With partOpacity 4, a depth of 1 gives alpha 0.5.
                alpha = Mth.m_14036_((float) (tip.depth + 1) / partOpacity, 0.0F, 1.0F);
            }

            // With clamping, alpha reaches zero only when partOpacity is positive and depth+1 is
            // zero or less.
            if (alpha <= 0.0F) return;

            double distToEnt = entity.livingOrigin.m_20270_(entity.livingAcquired);
            double distToRenderPoint = renderPoint.m_82553_();
            // The capture shrinks while the tip is nearer than the acquired mob. With
            // origin-to-mob distance 4 and the render point 1.5 from the entity, scale is 2.0/4 =
            // 0.5, and it reaches 1 once the point is 3.5 away. A distance of zero gives scale 0.
            float scale = distToEnt > 0 ? (float) (Math.min(distToEnt, distToRenderPoint + 0.5) / distToEnt) : 0.0F;

            // One interpolated spin angle drives both the Z and the Y rotations.
            float rot = (float) Math.toRadians(Mth.m_14179_(partialTicks, tip.prevRotateSpin, tip.rotateSpin));
            stack.m_85836_();
            stack.m_85837_(renderPoint.f_82479_, renderPoint.f_82480_, renderPoint.f_82481_);
            stack.m_85841_(scale, scale, scale);
            stack.m_252781_(new Quaternionf().rotateZ(rot));
            stack.m_252781_(new Quaternionf().rotateY(rot));
            // The captured model sits with its base at the local origin, so shifting down by half
            // the mob's height, after scaling and spinning, makes it turn about its middle.
            stack.m_252880_(0.0F, -entity.livingAcquired.m_20206_() / 2.0F, 0.0F);

            CubeCapture.render(capture, stack.m_85850_(), builder, packedLight, alpha, 0.0F);

            stack.m_85849_();
        }
    }
}
