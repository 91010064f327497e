package com.dalnevio.client.render;

import com.mojang.blaze3d.vertex.PoseStack;
import com.dalnevio.client.ClientConfig;
import com.dalnevio.mixin.client.HorseModelAccessor;
import com.dalnevio.mixin.client.ModelPartAccessor;
import com.dalnevio.mixin.client.QuadrupedModelAccessor;
import com.dalnevio.morph.MorphHandler;
import com.dalnevio.morph.MorphInfo;
import com.dalnevio.morph.MorphState;

import java.util.List;
import java.util.Map;

import net.minecraft.client.Minecraft;
import net.minecraft.client.model.EntityModel;
import net.minecraft.client.model.HierarchicalModel;
import net.minecraft.client.model.HorseModel;
import net.minecraft.client.model.HumanoidModel;
import net.minecraft.client.model.QuadrupedModel;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.model.geom.PartPose;
import net.minecraft.client.player.AbstractClientPlayer;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.entity.EntityRenderer;
import net.minecraft.client.renderer.entity.LivingEntityRenderer;
import net.minecraft.client.renderer.entity.player.PlayerRenderer;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.HumanoidArm;
import net.minecraft.world.entity.LivingEntity;

import org.jetbrains.annotations.Nullable;

/**
 * Renders the matching limb of a morph in place of the first-person arm.
 * Returns false when vanilla should render the hand normally (override
 * disabled, not the local player, no morph, self variant, or the morph
 * entity could not be built).
 */
public final class MorphHandRenderer {

    private MorphHandRenderer() {}

    /* Part names tried, in order, on hierarchical models */
    private static final String[] RIGHT = {"right_arm", "arms", "right_front_leg", "right_leg",
            "right_hind_leg", "right_wing", "right_fin"};
    /**
     * Index-aligned with RIGHT so each step tries the same role on either side; "arms" is in both,
     * so a model with one shared arms part draws that part for either hand.
     */
    private static final String[] LEFT = {"left_arm", "arms", "left_front_leg", "left_leg",
            "left_hind_leg", "left_wing", "left_fin"};

    /** @param arm the arm vanilla is about to render */
    public static boolean renderHand(PoseStack poseStack, MultiBufferSource buffers, int packedLight,
                                     AbstractClientPlayer player, HumanoidArm arm) {
        Minecraft mc = Minecraft.m_91087_();
        if (!ClientConfig.INSTANCE.morphAllowHandOverride || player != mc.f_91074_) return false;

        MorphInfo info = MorphHandler.getInfo(player);
        if (!info.isMorphed()) return false;

        /* During the first half of a transition the previous state is shown */
        MorphState shown = info.prevState != null
                && info.getTransitionProgressLinear(1.0f) < 0.5f
                ? info.prevState : info.nextState;
        // The self variant already looks like the player, so vanilla's own arm is the right one.
        if (shown == null || shown.variant.isSelf()) return false;

        LivingEntity living = shown.getEntityInstance(player);
        // Null when the morph entity could not be built; vanilla then draws the normal hand.
        if (living == null) return false;

        boolean right = arm == HumanoidArm.RIGHT;
        EntityRenderer renderer = mc.m_91290_().m_114382_(living);

        /* Player morphs use the vanilla first-person arm pass */
        if (renderer instanceof PlayerRenderer pr && living instanceof AbstractClientPlayer acp) {
            if (right) pr.m_117770_(poseStack, buffers, packedLight, acp);
            else pr.m_117813_(poseStack, buffers, packedLight, acp);
            return true;
        }

        if (!(renderer instanceof LivingEntityRenderer lr)) return true; // unrenderable: draw nothing

        EntityModel<?> model = lr.m_7200_();
        ModelPart part = limb(model, right);
        /* The player's own arm gives the position the limb is moved to */
        ModelPart borrowed = right
                ? ((PlayerRenderer) mc.m_91290_().m_114382_(player)).m_7200_().f_102811_
                : ((PlayerRenderer) mc.m_91290_().m_114382_(player)).m_7200_().f_102812_;
        // bounds only counts a part's own cubes, so a part with no cubes of its own gives null
        // here and nothing is drawn.
        float[] partBox = part != null ? bounds(part) : null;
        float[] armBox = bounds(borrowed);
        // Returning true still suppresses the vanilla arm, so the hand stays empty rather than
        // showing a human arm.
        if (part == null || partBox == null || armBox == null) return true; // limbless/unknown: draw nothing

        ResourceLocation texture = lr.m_5478_(living);
        // The part belongs to the renderer's shared model, so these changes stay on it after this
        // draw.
        part.m_233569_();
        part.f_104207_ = true;
        PartPose partPose = part.m_233566_();
        PartPose armPose = borrowed.m_233566_();
        // Example: an arm pose x of -5 with box x -3..1 (centre -1) and a leg pose x of -3 with
        // box x -2..2 (centre 0) gives (-5 - 1 + 3 - 0) / 16 = -3/16 block. Y matches the boxes'
        // maximum y.
        poseStack.m_85836_();
        /* Line up the limb's box centre (x/z) and bottom (y) with the player's arm, in model pixels */
        poseStack.m_252880_((armPose.f_171405_ + (armBox[0] + armBox[3]) / 2 - partPose.f_171405_ - (partBox[0] + partBox[3]) / 2) / 16f,
                (armPose.f_171406_ + armBox[4] - partPose.f_171406_ - partBox[4]) / 16f,
                (armPose.f_171407_ + (armBox[2] + armBox[5]) / 2 - partPose.f_171407_ - (partBox[2] + partBox[5]) / 2) / 16f);
        // Drawn with the mob's own texture and render type, with no hurt overlay.
        part.m_104301_(poseStack,
                buffers.m_6299_(model.m_103119_(texture)),
                packedLight, OverlayTexture.f_118083_);
        poseStack.m_85849_();
        return true;
    }

    /** The mob's arm/leg box, found by its role across model families. */
    @Nullable
    private static ModelPart limb(EntityModel<?> model, boolean right) {
        if (model instanceof HumanoidModel<?> h) return right ? h.f_102811_ : h.f_102812_;
        // Front legs stand in for arms on four-legged models; the fields are read through accessor
        // interfaces.
        if (model instanceof QuadrupedModel) {
            QuadrupedModelAccessor q = (QuadrupedModelAccessor) model;
            return right ? q.morph$getRightFrontLeg() : q.morph$getLeftFrontLeg();
        }
        if (model instanceof HorseModel) {
            HorseModelAccessor h = (HorseModelAccessor) model;
            return right ? h.morph$getRightFrontLeg() : h.morph$getLeftFrontLeg();
        }
        // Names are tried in array order, and the first found anywhere in the tree wins, so an arm
        // is preferred over any leg.
        if (model instanceof HierarchicalModel<?> hier) {
            for (String name : right ? RIGHT : LEFT) {
                ModelPart found = findNamed(hier.m_142109_(), name);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** Depth-first lookup by name through a part's children. */
    @Nullable
    private static ModelPart findNamed(ModelPart part, String name) {
        // Direct children are checked before descending, so a shallower match beats a deeper one
        // in the same subtree. Across subtrees, the map's iteration order decides.
        Map<String, ModelPart> kids = ((ModelPartAccessor) part).morph$getChildren();
        ModelPart direct = kids.get(name);
        if (direct != null) return direct;
        for (ModelPart child : kids.values()) {
            ModelPart found = findNamed(child, name);
            if (found != null) return found;
        }
        return null;
    }

    /**
     * Box over the part's own cubes as {minX, minY, minZ, maxX, maxY, maxZ} in part-local pixels;
     * children are not included. Null when the part has no cubes.
     */
    private static float @Nullable [] bounds(ModelPart part) {
        List<ModelPart.Cube> cubes = ((ModelPartAccessor) part).morph$getCubes();
        if (cubes.isEmpty()) return null;
        // Starts at plus and minus MAX_VALUE so the first cube sets both ends; Float.MIN_VALUE
        // would be wrong here, as it is positive.
        float[] b = {Float.MAX_VALUE, Float.MAX_VALUE, Float.MAX_VALUE,
                -Float.MAX_VALUE, -Float.MAX_VALUE, -Float.MAX_VALUE};
        for (ModelPart.Cube c : cubes) {
            b[0] = Math.min(b[0], c.f_104335_);
            b[1] = Math.min(b[1], c.f_104336_);
            b[2] = Math.min(b[2], c.f_104337_);
            b[3] = Math.max(b[3], c.f_104338_);
            b[4] = Math.max(b[4], c.f_104339_);
            b[5] = Math.max(b[5], c.f_104340_);
        }
        return b;
    }
}
