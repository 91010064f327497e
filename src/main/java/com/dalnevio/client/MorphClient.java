/*
 * Runs once on the client, called from the mod constructor. It loads the client config and
 * replaces the server defaults in MorphSided with code that reads client state. It then adds
 * mod-bus listeners for key mappings, the selector overlay and the acquisition entity renderer,
 * and subscribes MorphClientEvents to the game bus. A JVM system property can also start a self
 * test by reflection.
 */
package com.dalnevio.client;

import com.mojang.authlib.GameProfile;
import com.dalnevio.Morph;
import com.dalnevio.MorphSided;
import com.dalnevio.client.gui.SelectorHud;
import com.dalnevio.client.render.AcquisitionRenderer;
import com.dalnevio.client.render.MorphPlayerEntity;
import com.dalnevio.registry.MorphEntities;

import java.util.UUID;

import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraftforge.client.event.EntityRenderersEvent;
import net.minecraftforge.client.event.RegisterGuiOverlaysEvent;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.eventbus.api.IEventBus;

/**
 * Client-only wiring. This class is only reached through
 * {@code DistExecutor.unsafeRunWhenOn(CLIENT, …)}, so a dedicated server never
 * loads it.
 */
public final class MorphClient {
    private MorphClient() {}

    public static void init(IEventBus modBus) {
        ClientConfig.load();

        // Install the client implementations into the side-safe hooks.
        MorphSided.jumpKeyDown = player ->
                player == Minecraft.m_91087_().f_91074_
                        && Minecraft.m_91087_().f_91066_.f_92089_.m_90857_();
        // Only a ClientLevel gets a body, and any other level yields null as on the server. A
        // variant without a player id gets a fresh random UUID.
        MorphSided.playerMorphFactory = (level, variant) ->
                level instanceof ClientLevel cl ? new MorphPlayerEntity(cl,
                        new GameProfile(variant.playerId().orElse(UUID.randomUUID()),
                                variant.playerName().orElse(""))) : null;

        modBus.addListener(MorphKeys::register);
        modBus.addListener(MorphClient::registerOverlays);
        modBus.addListener(MorphClient::registerRenderers);
        MinecraftForge.EVENT_BUS.register(MorphClientEvents.class);

        // Programmatic end-to-end check, only when explicitly requested
        if (Boolean.getBoolean("morph.selftest")) {
            // Runs only when the JVM is started with -Dmorph.selftest=true. The class is looked up
            // by name and its static start method is invoked with no target.
            try {
                Class.forName("com.dalnevio.selftest.SelfTest").getMethod("start").invoke(null);
            } catch (ReflectiveOperationException e) {
                // A missing class or method is logged and init carries on, so the test can't stop
                // the client from loading.
                Morph.LOGGER.error("Could not start the self test", e);
            }
        }
    }

    private static void registerOverlays(RegisterGuiOverlaysEvent event) {
        // Drawn after every vanilla overlay. The width and height the overlay receives are not
        // passed on to SelectorHud.
        event.registerAboveAll("selector", (gui, graphics, partialTick, width, height) ->
                SelectorHud.INSTANCE.render(graphics, partialTick));
    }

    private static void registerRenderers(EntityRenderersEvent.RegisterRenderers event) {
        // Each acquisition entity is drawn by a new AcquisitionRenderer built from the renderer
        // context.
        event.registerEntityRenderer(MorphEntities.ACQUISITION.get(),
                AcquisitionRenderer::new);
    }
}
