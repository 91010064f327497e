/*
 * Applies server messages on the client. Decoded morph data and per-entity states go into
 * MorphStorage, power effects go to MorphPowerFx, and acquisitions spawn an AcquisitionEntity
 * aimed at the two entities named in the message.
 */
package com.dalnevio.network;

import com.dalnevio.client.ClientConfig;
import com.dalnevio.client.render.MorphPowerFx;
import com.dalnevio.entity.AcquisitionEntity;
import com.dalnevio.morph.MorphStateData;
import com.dalnevio.morph.MorphStorage;
import com.dalnevio.morph.PlayerMorphData;
import com.dalnevio.registry.MorphEntities;

import net.minecraft.client.Minecraft;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;

/** Client-side packet sinks (only touched when the logical client runs these lambdas). */
public final class ClientHandlers {
    private ClientHandlers() {}

    public static void morphs(MorphNetworking.MorphsMessage msg) {
        // Replaces the whole client morph set and passes null as the decode fallback, unlike
        // state, which falls back to MorphStateData.NONE.
        MorphStorage.clientMorphs = MorphStorage.decode(PlayerMorphData.CODEC, msg.data(), null);
    }

    public static void state(MorphNetworking.StateMessage msg) {
        // The map is keyed by entity id, so a later message for the same entity overwrites its
        // earlier state.
        MorphStorage.CLIENT_STATES.put(msg.entityId(),
                MorphStorage.decode(MorphStateData.CODEC, msg.data(), MorphStateData.NONE));
    }

    public static void powerFx(MorphNetworking.MorphPowerFxMessage msg) {
        MorphPowerFx.handle(Minecraft.m_91087_(), msg.entityId(), msg.kind());
    }

    public static void acquisition(MorphNetworking.AcquisitionMessage msg) {
        Minecraft mc = Minecraft.m_91087_();
        // Nothing happens when f_91073_ is null or the client config turns the animation off.
        if (mc.f_91073_ == null || !ClientConfig.INSTANCE.acquisitionPlayAnimation) return;
        Entity origin = mc.f_91073_.m_6815_(msg.origin());
        Entity acquired = mc.f_91073_.m_6815_(msg.acquired());
        // If either id is missing from the level or is not a LivingEntity, no animation is
        // spawned.
        if (!(origin instanceof LivingEntity livingOrigin) || !(acquired instanceof LivingEntity livingAcquired)) return;
        AcquisitionEntity anim = new AcquisitionEntity(MorphEntities.ACQUISITION.get(), mc.f_91073_).setTargets(livingOrigin, livingAcquired);
        mc.f_91073_.m_104627_(anim.m_19879_(), anim);
        // The acquired entity is removed as DISCARDED unless it is f_91074_, which is kept in the
        // level.
        if (livingAcquired != mc.f_91074_) mc.f_91073_.m_171642_(livingAcquired.m_19879_(), Entity.RemovalReason.DISCARDED);
        // Zeroes two fields and copies each current value into its paired field, on the object the
        // animation still references.
        livingAcquired.f_20919_ = 0;
        livingAcquired.f_20916_ = 0;
        livingAcquired.f_20884_ = livingAcquired.f_20883_;
        livingAcquired.f_20886_ = livingAcquired.f_20885_;
        livingAcquired.f_19859_ = livingAcquired.m_146908_();
        livingAcquired.f_19860_ = livingAcquired.m_146909_();
        livingAcquired.f_19790_ = livingAcquired.m_20185_(); livingAcquired.f_19791_ = livingAcquired.m_20186_(); livingAcquired.f_19792_ = livingAcquired.m_20189_();
    }
}
