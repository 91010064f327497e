package com.dalnevio.client.render;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.math.Axis;
import com.dalnevio.Morph;
import com.dalnevio.MorphConfig;
import com.dalnevio.client.ClientConfig;
import com.dalnevio.mixin.client.EntityRendererAccessor;
import com.dalnevio.morph.EntitySync;
import com.dalnevio.morph.MorphHandler;
import com.dalnevio.morph.MorphInfo;
import com.dalnevio.morph.MorphState;

import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.player.AbstractClientPlayer;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.entity.EntityRenderer;
import net.minecraft.client.renderer.entity.player.PlayerRenderer;
import net.minecraft.util.Mth;
import net.minecraft.world.entity.EntityDimensions;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Pose;
import net.minecraft.world.entity.boss.enderdragon.EnderDragon;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.client.event.RenderPlayerEvent;

import org.joml.Matrix4f;

/**
 * Replaces the player's render with the morph. It draws one state, or a blend of two during a
 * transition, then sets the shadow and name tag.
 */
public final class MorphRenderHandler {
    /** The player's baked shadow (0.5) — restored so the shadow never leaks a morph radius. */
    private static final float PLAYER_SHADOW = 0.5f;

    private MorphRenderHandler() {}

    /** True while the self-representation pass renders, letting the pre-event through. */
    private static boolean renderingSelf;

    /** True while drawing the inventory preview; the morph is scaled down to fit the GUI box. */
    public static boolean inGuiPreview;

    public static void onRenderPlayer(RenderPlayerEvent.Pre event) {
        Player player = event.getEntity();
        // Re-entry from the self pass goes to vanilla; entities with a negative id are also left
        // to vanilla.
        if (renderingSelf || player.m_19879_() < 0) return;

        PlayerRenderer renderer = event.getRenderer();
        MorphInfo info = MorphHandler.getInfo(player);

        if (!info.isMorphed()) {
            /* Restore the shadow a running morph may have left on the renderer */
            ((EntityRendererAccessor) renderer).morph$setShadowRadius(PLAYER_SHADOW);
            return;
        }

        Minecraft mc = Minecraft.m_91087_();

        /* Draw nothing for a player riding the camera entity in first person */
        if (ClientConfig.INSTANCE.morphDisableRidingPlayerRenderInFirstPerson
                && player.m_20202_() != null && player.m_20202_() == mc.m_91288_()
                && mc.f_91066_.m_92176_().m_90612_()) {
            event.setCanceled(true);
            return;
        }

        // Cancelled before drawing, so even a failed morph render never shows the vanilla player
        // this frame.
        event.setCanceled(true);

        PoseStack poseStack = event.getPoseStack();
        // The matching call in finally keeps the stack depth unchanged even when rendering throws.
        poseStack.m_85836_();
        try {
            /* Shrink large morphs to fit the preview box, never scaling up */
            if (inGuiPreview) {
                float fit = guiFit(player, info.nextState);
                // While transitioning, the fit blends from the previous state's value to the next
                // one with the eased progress.
                if (info.prevState != null && info.getMorphProgress(event.getPartialTick()) < 1.0f) {
                    fit = Mth.m_14179_(info.getTransitionProgressSine(event.getPartialTick()), guiFit(player, info.prevState), fit);
                }
                poseStack.m_85841_(fit, fit, fit);
            }
            render(event, player, info);

        } catch (Throwable t) {
            // Logged and swallowed so one broken morph cannot break the frame; the event stays
            // cancelled.
            Morph.LOGGER.error("Could not render the morph of {}", player.m_7755_().getString(), t);
            return;
        } finally {
            poseStack.m_85849_();
        }
    }

    /** Scale fitting the morph into the inventory preview box. */
    private static float guiFit(Player player, MorphState state) {
        LivingEntity living = livingOf(player, state);
        EntityDimensions dims = living.m_6972_(Pose.STANDING);
        // Fits within 1.95 and 1.4 blocks on the two dimensions; a mob whose first dimension is
        // 3.9 gets at most 0.5. The 0.01 floor prevents division by zero, and the result never
        // exceeds 1.
        return Math.min(1f, Math.min(1.95f / Math.max(dims.f_20378_, 0.01f),
                1.4f / Math.max(dims.f_20377_, 0.01f)));
    }

    private static void render(RenderPlayerEvent.Pre event, Player player, MorphInfo info) {
        float partialTick = event.getPartialTick();
        PoseStack poseStack = event.getPoseStack();
        MultiBufferSource buffers = event.getMultiBufferSource();
        int packedLight = event.getPackedLight();
        PlayerRenderer playerRenderer = event.getRenderer();

        // The skin overlay is skipped only when the first check fails and morphSkinWhilstInvisible
        // is off.
        boolean morphSkin = !player.m_20145_() || MorphConfig.INSTANCE.morphSkinWhilstInvisible;
        float progress = info.getMorphProgress(partialTick);

        // A null prevState means there is nothing to blend, whatever the progress.
        if (progress >= 1.0f || info.prevState == null) {
            /* Settled morph, plain single pass */
            float shadow = renderState(event, player, info.nextState);
            ((EntityRendererAccessor) playerRenderer).morph$setShadowRadius(shadow);
        } else {
            float eased = info.getTransitionProgressSine(partialTick);

            /* At either end of the easing, render that state itself with the fading morph skin over it */
            if (eased <= 0.0f || eased >= 1.0f) {
                // Only values strictly between 0 and 1 go through cube interpolation.
                MorphState nowState = eased <= 0.0f ? info.prevState : info.nextState;
                float shadow = renderState(event, player, nowState);
                ((EntityRendererAccessor) playerRenderer).morph$setShadowRadius(shadow);
                if (morphSkin) {
                    List<CubeCapture.Cube> cubes = captureState(event, player, nowState);
                    CubeCapture.render(cubes, new PoseStack().m_85850_(),
                            buffers.m_6299_(RenderType.m_110473_(CubeCapture.MORPH_SKIN)),
                            packedLight, info.getMorphSkinAlpha(partialTick), 0.02f);
                }
            } else {
                // livingOf never returns null, so the heights below need no checks.
                LivingEntity prevLiving = livingOf(player, info.prevState);
                LivingEntity nextLiving = livingOf(player, info.nextState);

                /* Capture both states and draw the interpolated cubes */
                List<CubeCapture.Cube> prev = captureState(event, player, info.prevState);
                List<CubeCapture.Cube> next = captureState(event, player, info.nextState);

                if (morphSkin) {
                    // Copied so later stack changes cannot alter the matrix used for
                    // interpolation.
                    Matrix4f base = new Matrix4f(poseStack.m_85850_().m_252922_());
                    List<CubeCapture.Cube> blended = CubeCapture.interpolate(
                            prev, next, base, prevLiving.m_20206_(), nextLiving.m_20206_(), eased);
                    CubeCapture.render(blended, new PoseStack().m_85850_(),
                            buffers.m_6299_(RenderType.m_110473_(CubeCapture.MORPH_SKIN)),
                            packedLight, 1.0f, 0.0f);
                }

                /* Blend the shadow radius between the two states */
                float prevShadow = shadowOf(info.prevState, prevLiving);
                // Example: prev 0.5, next 1.0, eased 0.25 gives 0.5 + 0.5 * 0.25 = 0.625.
                float nextShadow = shadowOf(info.nextState, nextLiving);
                ((EntityRendererAccessor) playerRenderer)
                        .morph$setShadowRadius(prevShadow + (nextShadow - prevShadow) * eased);
            }
        }

        /* Draw the player's name tag over the morph */
        if (ClientConfig.INSTANCE.showPlayerNameOnMorphs) {
            EntityRendererAccessor accessor = (EntityRendererAccessor) playerRenderer;
            if (accessor.morph$shouldShowName(player)) {
                accessor.morph$renderNameTag(player, player.m_5446_(), poseStack, buffers, packedLight);
            }
        }
    }

    /**
     * The mob a state stands for — the player itself for the self variant or when
     * it could not be built, so call sites never need null checks.
     */
    private static LivingEntity livingOf(Player player, MorphState state) {
        if (state.variant.isSelf()) return player;
        LivingEntity living = state.getEntityInstance(player);
        return living != null ? living : player;
    }

    /**
     * Shadow radius of a state's mob; babies get half the radius,
     * the self variant keeps the player's baked 0.5.
     */
    private static float shadowOf(MorphState state, LivingEntity living) {
        if (state.variant.isSelf()) return PLAYER_SHADOW;
        EntityRenderer er = Minecraft.m_91087_().m_91290_().m_114382_(living);
        float shadow = ((EntityRendererAccessor) er).morph$getShadowRadius();
        if (living.m_6162_()) shadow *= 0.5f;
        return shadow;
    }

    /**
     * Renders a state with its own renderer and returns the shadow radius it uses.
     */
    private static float renderState(RenderPlayerEvent.Pre event, Player player, MorphState state) {
        float partialTick = event.getPartialTick();
        LivingEntity living = livingOf(player, state);
        // Identity check as in captureState: a morph that cannot be built is drawn as the player.
        if (living == player) {
            // The nested player render fires the pre event again; this flag sends it to vanilla
            // instead of back into the morph.
            renderingSelf = true;
            try {
                event.getRenderer().m_7392_((AbstractClientPlayer) player,
                        Mth.m_14179_(partialTick, player.f_19859_, player.m_146908_()),
                        partialTick, event.getPoseStack(),
                        event.getMultiBufferSource(), event.getPackedLight());
            } finally {
                // Cleared even on a throw, or every later player render would skip the morph.
                renderingSelf = false;
            }
            return PLAYER_SHADOW;
        }

        EntitySync.syncWithPlayer(living, player);

        EntityRenderer renderer = Minecraft.m_91087_().m_91290_().m_114382_(living);
        PoseStack poseStack = event.getPoseStack();
        // The matching call in finally keeps the dragon's turn out of later passes and the name
        // tag, even when the renderer throws.
        poseStack.m_85836_();
        // Turn the ender dragon around by 180 degrees
        if (living instanceof EnderDragon) {
            poseStack.m_252781_(Axis.f_252436_.m_252977_(180.0F));
        }

        try {
            renderer.m_7392_(living, Mth.m_14179_(partialTick, living.f_19859_, living.m_146908_()),
                    partialTick, poseStack, event.getMultiBufferSource(), event.getPackedLight());
        } finally {
            poseStack.m_85849_();
        }
        /* Remember the shadow radius of this state's last render pass */
        state.renderedShadowSize = shadowOf(state, living);
        return state.renderedShadowSize;
    }

    /** Captures a state's cubes; the player itself is captured with the self pass flag set. */
    private static List<CubeCapture.Cube> captureState(RenderPlayerEvent.Pre event, Player player, MorphState state) {
        LivingEntity living = livingOf(player, state);
        // Identity check: livingOf falls back to the player, so a morph that cannot be built is
        // captured as the player itself.
        if (living == player) {
            renderingSelf = true;
            try {
                return CubeCapture.capture(player, event.getPoseStack(),
                        event.getPartialTick(), event.getPackedLight());
            } finally {
                renderingSelf = false;
            }
        }
        EntitySync.syncWithPlayer(living, player);
        return CubeCapture.capture(living, event.getPoseStack(),
                event.getPartialTick(), event.getPackedLight());
    }
}
