/*
 * Game-bus subscribers that connect the client to the morph code. The end of each client tick
 * advances key handling, the selector HUD and power effects. Render, overlay and input events go
 * to SelectorHud and the render helpers, whose results decide whether the vanilla handling is
 * cancelled. Swimmer traits stretch water fog and brighten its colour and can thin fog on land,
 * while the air bar is either hidden or briefly fed a moistness value. Logging in resets the HUD,
 * and logging out also clears effects and client morph storage.
 */
package com.dalnevio.client;

import com.dalnevio.client.gui.SelectorHud;
import com.dalnevio.client.render.MorphFog;
import com.dalnevio.client.render.MorphHandRenderer;
import com.dalnevio.client.render.MorphPowerFx;
import com.dalnevio.client.render.MorphRenderHandler;
import com.dalnevio.morph.MorphHandler;
import com.dalnevio.morph.MorphInfo;
import com.dalnevio.morph.MorphStorage;
import com.dalnevio.trait.MoistSkinTrait;
import com.dalnevio.trait.SwimmerTrait;
import com.dalnevio.trait.WaterBreatherTrait;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.PauseScreen;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.util.Mth;
import net.minecraft.world.level.material.FogType;
import net.minecraftforge.client.event.ClientPlayerNetworkEvent;
import net.minecraftforge.client.event.InputEvent;
import net.minecraftforge.client.event.RenderArmEvent;
import net.minecraftforge.client.event.RenderGuiOverlayEvent;
import net.minecraftforge.client.event.RenderNameTagEvent;
import net.minecraftforge.client.event.RenderPlayerEvent;
import net.minecraftforge.client.event.ViewportEvent;
import net.minecraftforge.client.gui.overlay.VanillaGuiOverlay;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.Event;
import net.minecraftforge.eventbus.api.SubscribeEvent;

import org.lwjgl.glfw.GLFW;

/**
 * All of the client-side event subscribers.
 */
public final class MorphClientEvents {
    private MorphClientEvents() {}

    // Stash for the MoistSkin "air as moistness" swap.
    private static int savedAir = -1;

    // ------------------------------------------------------------ ticking

    @SubscribeEvent
    public static void onClientTick(TickEvent.ClientTickEvent event) {
        // Only the END phase is handled, so the work below runs once per client tick.
        if (event.phase != TickEvent.Phase.END) return;

        Minecraft mc = Minecraft.m_91087_();
        // Nothing below runs while f_91074_ is null.
        if (mc.f_91074_ == null) {
            return;
        }

        // If the pause screen opens while the HUD is up, close the pause
        // screen and let the HUD react instead.
        SelectorHud hud = SelectorHud.INSTANCE;
        if ((hud.showSelector || hud.showRadial) && mc.f_91080_ instanceof PauseScreen) {
            mc.m_91152_(null);
            hud.hide();
        }

        // Keys are handled first, then the HUD, then power effects, in that order every tick.
        MorphKeys.tick(mc);
        hud.tick();
        MorphPowerFx.tick();
    }

    // ------------------------------------------------------- player render

    @SubscribeEvent
    public static void onRenderPlayer(RenderPlayerEvent.Pre event) {
        MorphRenderHandler.onRenderPlayer(event);
    }

    @SubscribeEvent
    public static void onRenderArm(RenderArmEvent event) {
        // A true result from renderHand cancels the event, so the vanilla arm is not drawn.
        if (MorphHandRenderer.renderHand(event.getPoseStack(), event.getMultiBufferSource(),
                event.getPackedLight(), event.getPlayer(), event.getArm())) {
            event.setCanceled(true);
        }
    }

    @SubscribeEvent
    public static void onNameTag(RenderNameTagEvent event) {
        // No name tags while the selector draws its entity previews.
        if (SelectorHud.drawingEntities) {
            // Name tags are denied only while drawingEntities is set, and allowed normally at all
            // other times.
            event.setResult(Event.Result.DENY);
        }
    }

    // --------------------------------------------------------- HUD overlay

    @SubscribeEvent
    public static void onOverlayPre(RenderGuiOverlayEvent.Pre event) {
        if (event.getOverlay() == VanillaGuiOverlay.CROSSHAIR.type()) {
            // The crosshair is cancelled only when the HUD asks for it through hidesCrosshair.
            if (SelectorHud.INSTANCE.hidesCrosshair()) {
                event.setCanceled(true);
            }
        } else if (event.getOverlay() == VanillaGuiOverlay.AIR_LEVEL.type()) {
            LocalPlayer player = Minecraft.m_91087_().f_91074_;
            MorphInfo info = player != null ? MorphHandler.getInfo(player) : null;
            // With no player, or an unmorphed one, the air bar is left untouched.
            if (info == null || !info.isMorphed()) return;
            WaterBreatherTrait water = info.activeTrait(WaterBreatherTrait.class);
            // A water-breathing trait that hides the bar skips it entirely, and the moistness swap
            // below is not tried.
            if (water != null && water.hidesAirBar()) {
                event.setCanceled(true);
                return;
            }
            MoistSkinTrait moist = info.activeTrait(MoistSkinTrait.class);
            int air = player.m_20146_();
            // Moistness replaces the air supply only when it is lower. For example, with air 300
            // and moistness 150 the bar is drawn at 150, and 300 is kept in savedAir for
            // onOverlayPost to put back.
            if (moist != null && moist.moistnessAsAir() < air) {
                savedAir = air;
                // the vanilla bar reads the player's air supply
                player.m_20301_(moist.moistnessAsAir());
            }
        }
    }

    @SubscribeEvent
    public static void onOverlayPost(RenderGuiOverlayEvent.Post event) {
        // savedAir is -1 except between a swap in onOverlayPre and this restore, so air is only
        // written back after a swap.
        if (savedAir >= 0
                && event.getOverlay() == VanillaGuiOverlay.AIR_LEVEL.type()) {
            LocalPlayer player = Minecraft.m_91087_().f_91074_;
            if (player != null) player.m_20301_(savedAir);
            // Reset even when the player is gone, so a stale value is never written back on a
            // later frame.
            savedAir = -1;
        }
    }

    // ----------------------------------------------------- input interception

    @SubscribeEvent
    public static void onMouseButton(InputEvent.MouseButton.Pre event) {
        SelectorHud hud = SelectorHud.INSTANCE;
        if (hud.showSelector || hud.showRadial) {
            // A press the HUD consumes is cancelled so the game never sees the click.
            if (event.getAction() == GLFW.GLFW_PRESS && hud.onMouseButton(event.getButton())) {
                event.setCanceled(true);
                return;
            }
            // while the radial is up, swallow releases and repeats so they don't reach the game
            if (event.getAction() != GLFW.GLFW_PRESS && hud.showRadial) {
                event.setCanceled(true);
            }
        }
    }

    @SubscribeEvent
    public static void onMouseScroll(InputEvent.MouseScrollingEvent event) {
        // Every scroll is offered to the HUD, and only its return value decides whether the game
        // still receives the scroll.
        if (SelectorHud.INSTANCE.onMouseScroll(event.getScrollDelta())) {
            event.setCanceled(true);
        }
    }

    // ------------------------------------------------------------------ fog

    @SubscribeEvent
    public static void onRenderFog(ViewportEvent.RenderFog event) {
        SwimmerTrait swimmer = MorphFog.swimmer(event.getCamera());
        // A null swimmer leaves vanilla fog alone.
        if (swimmer == null) return;

        if (event.getType() == FogType.WATER) {
            // Underwater, the far plane is multiplied by 1 + lastStrength, so at strength 0.5 a
            // far plane of 96 becomes 144. Cancelling the event is what makes Forge use the
            // changed distances.
            float mul = 1F + swimmer.lastStrength;
            event.setFarPlaneDistance(event.getFarPlaneDistance() * mul);
            event.setCanceled(true);
        } else if (event.getType() == FogType.NONE
                && swimmer.landMultiplier != null && swimmer.landMultiplier < 1F) {
            // On land with a landMultiplier below 1, distance comes from m_14179_ of lastStrength,
            // the current far plane and 5. Both planes are only ever lowered, with near capped at
            // a quarter of that distance, so a distance of 20 caps near at 5 and far at 20.
            float distance = Mth.m_14179_(swimmer.lastStrength, event.getFarPlaneDistance(), 5F);
            event.setNearPlaneDistance(Math.min(event.getNearPlaneDistance(), distance * 0.25F));
            event.setFarPlaneDistance(Math.min(event.getFarPlaneDistance(), distance));
            event.setCanceled(true);
        }
    }

    @SubscribeEvent
    public static void onFogColor(ViewportEvent.ComputeFogColor event) {
        if (event.getCamera().m_167685_() != FogType.WATER) {
            return;
        }
        SwimmerTrait swimmer = MorphFog.swimmer(event.getCamera());
        if (swimmer != null) {
            // Each channel is scaled by 1 + 4 × lastStrength and clamped at 1. At strength 0.25
            // the factor is 2, so a red of 0.3 becomes 0.6 and a green of 0.7 is held at 1.
            float mul = 1F + 4F * swimmer.lastStrength;
            event.setRed(Math.min(1F, event.getRed() * mul));
            event.setGreen(Math.min(1F, event.getGreen() * mul));
            event.setBlue(Math.min(1F, event.getBlue() * mul));
        }
    }

    // ------------------------------------------------------------- lifecycle

    @SubscribeEvent
    public static void onLoggingIn(ClientPlayerNetworkEvent.LoggingIn event) {
        // Clearing on login as well as on logout resets any HUD state left over before the new
        // session starts.
        SelectorHud.INSTANCE.clear();
    }

    @SubscribeEvent
    public static void onLoggingOut(ClientPlayerNetworkEvent.LoggingOut event) {
        SelectorHud.INSTANCE.clear();
        MorphPowerFx.clear();
        // Both client morph stores are reset, so nothing from this session survives into the next.
        MorphStorage.clientMorphs = null;
        MorphStorage.CLIENT_STATES.clear();
    }
}
