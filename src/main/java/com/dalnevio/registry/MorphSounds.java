/*
 * Registers the mod's single sound event through a deferred register, which must be attached to
 * the mod event bus for MORPH to resolve.
 */
package com.dalnevio.registry;

import com.dalnevio.Morph;

import net.minecraft.sounds.SoundEvent;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

/** The mod's sound event, registered as morph:morph. */
public final class MorphSounds {
    private MorphSounds() {}

    public static final DeferredRegister<SoundEvent> SOUNDS = DeferredRegister.create(ForgeRegistries.SOUND_EVENTS, Morph.MOD_ID);

    /**
     * The registry name and the sound id are both morph.
     */
    public static final RegistryObject<SoundEvent> MORPH = SOUNDS.register("morph", () -> SoundEvent.m_262824_(Morph.id("morph")));
}
