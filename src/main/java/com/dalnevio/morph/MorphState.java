/*
 * Holds one morph variant's runtime pieces: a lazily created entity instance, the trait list from
 * MobDataHandler, and whether those traits' hooks are installed. The instance is rebuilt whenever
 * the player's level changes, and every trait is pointed at the new one. tick keeps the instance
 * at the player's position each tick. The client also ticks it and syncs inventory, while the
 * server only runs the mob ambient sound timer.
 */
package com.dalnevio.morph;

import com.dalnevio.Morph;
import com.dalnevio.MorphConfig;
import com.dalnevio.MorphSided;
import com.dalnevio.mob.MobDataHandler;
import com.dalnevio.trait.Trait;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicInteger;

import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;

import org.jetbrains.annotations.Nullable;

public class MorphState {
    /**
     * Shared by all states and counted down atomically, so each created instance gets a distinct
     * negative id starting at -70,000,000.
     */
    private static final AtomicInteger NEXT_ENTITY_ID = new AtomicInteger(-70_000_000);

    public final MorphVariant variant;

    @Nullable private LivingEntity instance;
    @Nullable private Level instanceLevel;
    private boolean instanceTickFailed;
    private List<Trait> traits;
    private boolean hooksActive;

    public float renderedShadowSize = 0.5f;

    @Nullable public Object renderCache;

    public MorphState(MorphVariant variant, Player player) {
        this.variant = variant;
        // traits is still null here, so getEntityInstance skips its trait loop; the loop below
        // wires the instance in instead.
        LivingEntity instance = variant.isPlayer() ? null : getEntityInstance(player);
        traits = variant.isPlayer() ? new ArrayList<>() :
                MobDataHandler.traitsFor(variant.id(), instance);

        for (Trait trait : traits) {
            trait.player = player;
            trait.stateTraits = traits;
            trait.livingInstance = instance;
        }
    }

    
    public List<Trait> traits() {
        return traits;
    }

    public void activateHooks() {
        // The flag makes repeated activation or deactivation a no-op.
        if (hooksActive) return;
        hooksActive = true;
        for (Trait t : traits)
            t.addHooks();
    }

    public void deactivateHooks() {
        if (!hooksActive) return;
        hooksActive = false;
        for (Trait t : traits) {
            // Failures are logged per trait, so one trait's error does not stop the rest from
            // removing their hooks.
            try {
                t.removeHooks();
            } catch (Exception e) {
                Morph.LOGGER.error("Error removing trait {}", t.type, e);
            }
        }
    }


    @Nullable
    public LivingEntity getEntityInstance(Player player) {
        Level level = player.m_9236_();
        // A player variant on the server always yields null, so the creation is retried on each
        // call.
        if (instance == null || instanceLevel != level) {
            instance = createEntityInstance(level, player);
            instanceLevel = level;
            // A new instance gets another chance to tick after an earlier failure.
            instanceTickFailed = false;

            if (traits != null) {
                for (Trait trait : traits)
                    trait.livingInstance = instance;
            }
        }
        return instance;
    }

    public LivingEntity getEntityOrPlayer(Player player) {
        LivingEntity entity = getEntityInstance(player);
        return entity != null ? entity : player;
    }

    @Nullable
    private LivingEntity createEntityInstance(Level level, Player player) {
        LivingEntity entity = null;

        if (variant.isPlayer()) {
            if (!level.m_5776_()) // player morphs are only created on the client
                return null;

            entity = MorphSided.playerMorphFactory.apply(level, variant);
        }
        else {
            EntityType<?> type = variant.entityType();
            if (type != null) {
                try {
                    Entity rawEntity = type.m_20615_(level);
                    if (rawEntity instanceof LivingEntity livingEntity) {
                        // Applies variant.nbt() through m_20258_ before the instance is used.
                        livingEntity.m_20258_(variant.nbt());
                        entity = livingEntity;
                    }
                    else if (rawEntity != null) {
                        // Discard this entity - it shouldn't really exist in the world anyway
                        rawEntity.m_146870_();
                    }
                }
                catch (Throwable e) {
                    Morph.LOGGER.error("Error creating Morph entity for ID: {}", variant.id(), e);
                }
            }

            // We need an entity to set the morph to - if there's some error, put a pig
            if (entity == null) {
                Morph.LOGGER.error("Cannot find entity type {}, have a pig instead!", variant.id());
                // Falls back to a named pig so the morph still has a body; this can itself be
                // null.
                entity = EntityType.f_20510_.m_20615_(level);
                if (entity != null)
                    entity.m_6593_(Component.m_237113_("Invalid Morph Pig"));
            }
        }

        if (entity != null) {
            entity.m_20234_(NEXT_ENTITY_ID.getAndDecrement());

            if (!variant.isPlayer())
                entity.m_20084_(UUID.nameUUIDFromBytes(
                        (player.m_20148_() + "|" + variant.id() + "|" + variant.nbt()).getBytes()));

            if (entity instanceof Mob mob) {
                mob.m_21557_(true);
                mob.m_21530_();
            }

            entity.m_20225_(MorphConfig.INSTANCE.silentMorphs);

            EntitySync.syncPosRot(entity, player);
        }
        // if entity is still null, just return that, rendering the morph itself isn't possible

        return entity;
    }

    public void tick(Player player, boolean updateInventory) {
        LivingEntity entity = getEntityInstance(player);
        if (entity == null) return;

        // Keep the instance at the player's position and rotation
        EntitySync.syncPosRot(entity, player);

        if (player.m_9236_().m_5776_()) {
            EntitySync.syncInventory(entity, player, true);
            if (!instanceTickFailed) {
                // After one throw, this instance stops ticking until it is recreated.
                try {
                    entity.m_8119_();
                }
                catch (Throwable e) {
                    // If an error is thrown in a non-player tick, lets not break the entire world with it.
                    instanceTickFailed = true;
                    Morph.LOGGER.error("Morph instance of {} errored while ticking, it will stop animating", variant.id(), e);
                }
            }
            EntitySync.syncWithPlayer(entity, player);
            if (!updateInventory)
                EntitySync.syncInventory(entity, player, false);
        }
        else {
            EntitySync.syncWithPlayer(entity, player);

            // Server side - run periodic processes like ambient sounds

            if (entity instanceof Mob mob) {
                if (!MorphConfig.INSTANCE.silentMorphs && player.m_6084_() && !player.m_5833_() &&
                        mob.m_217043_().m_188503_(1000) < mob.f_21363_++) {
                    mob.f_21363_ = -mob.m_8100_();
                    mob.m_8032_();
                }
            }
        }
    }

    public void tickTraits() {
        // Used once the morph has settled; every trait ticks at strength 1.
        for (Trait trait : traits)
            trait.doTick(1);
    }
}
