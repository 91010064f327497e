/*
 * Constructs the mod when Forge loads it: it reads the config, mob data and NBT settings, attaches
 * the entity and sound registries to the mod event bus, sets up networking, and subscribes the
 * static listeners in MorphEvents to the game bus. Only on the client does it then hand the same
 * mod bus to MorphClient.init. The static id helper builds resource locations in the mod's
 * namespace.
 */
package com.dalnevio;

import com.dalnevio.client.MorphClient;
import com.dalnevio.mob.MobDataHandler;
import com.dalnevio.morph.MorphEvents;
import com.dalnevio.morph.NbtStripper;
import com.dalnevio.network.MorphNetworking;
import com.dalnevio.registry.MorphEntities;
import com.dalnevio.registry.MorphSounds;

import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.DistExecutor;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Mod entrypoint. Wires configuration, content registration and platform
 * hooks.
 */
@Mod(Morph.MOD_ID)
public class Morph {
    public static final String MOD_ID = "morph";
    public static final Logger LOGGER = LoggerFactory.getLogger("Re-Morphed");

    /** Morph-namespaced {@link ResourceLocation} builder. */
    public static ResourceLocation id(String path) {
        // For example, id("foo") yields morph:foo.
        return new ResourceLocation(MOD_ID, path);
    }

    public Morph() {
        // Fetched once and shared by the registries here and by MorphClient.init, which adds its
        // own listeners to it.
        IEventBus modBus = FMLJavaModLoadingContext.get().getModEventBus();

        // Configuration
        MorphConfig.load();
        MobDataHandler.load();
        NbtStripper.loadConfig();

        // Content
        MorphEntities.ENTITY_TYPES.register(modBus);
        MorphSounds.SOUNDS.register(modBus);

        // Network
        MorphNetworking.register();

        // Events
        MinecraftForge.EVENT_BUS.register(MorphEvents.class);

        // Client only, so a dedicated server never loads the client classes.
        DistExecutor.unsafeRunWhenOn(Dist.CLIENT, () -> () -> MorphClient.init(modBus));
    }
}
