package com.dalnevio.trait;

import com.dalnevio.Morph;

import java.util.List;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;

import org.jetbrains.annotations.Nullable;

/** One morph trait. */
public abstract class Trait {

    /** The registry type key (eg {@code "abilityFlight"}). */
    public String type;

    @Nullable
    public String upgradeFor;

    /** Whether the trait is hidden. */
    @Nullable
    public Boolean hidden;

    /** The owning player. */
    public transient Player player;

    /** The traits of the state that owns this trait. */
    public transient List<Trait> stateTraits;

    @Nullable
    public transient LivingEntity livingInstance;

    /** The strength of the last tick; only full strength traits are active. */
    public transient float lastStrength;

    /** Registers all event listeners and resources the trait needs. */
    public void addHooks() {
    }

    /** Removes everything registered by {@link #addHooks()}. */
    public void removeHooks() {
    }

    /** Performs the per tick logic with the given strength (0 to 1, or 1 at full strength). */
    public abstract void tick(float strength);

    /** Performs the per tick logic in a transition from the given previous trait. */
    public void transitionalTick(Trait prevTrait, float transitionProgress) {
        // By default the transition progress is ignored and the trait ticks at full strength.
        tick(1);
    }

    public void doTick(float strength) {
        // Strength is stored before ticking, so isActive() inside tick() reflects the current
        // tick.
        lastStrength = strength;
        tick(strength);
    }

    public void doTransitionalTick(Trait prevTrait, float transitionProgress) {
        // Transitional ticks always count as full strength, so the trait stays active throughout a
        // transition.
        lastStrength = 1;
        transitionalTick(prevTrait, transitionProgress);
    }

    /** Whether a state owning this trait can transition to the given next trait. */
    public boolean canTransitionTo(Trait trait) {
        // By default a transition is allowed only between traits of the same concrete class.
        return getClass().equals(trait.getClass());
    }

    public boolean isAbility() {
        return false;
    }

    public boolean isHidden() {
        // A null value counts as not hidden.
        return hidden != null && hidden;
    }

    /** Whether the trait was at full strength on the last tick. */
    public boolean isActive() {
        // Anything below 1, including partial strength, counts as inactive.
        return lastStrength >= 1;
    }

    /** The translation key of the trait's title. */
    public String translationKey() {
        return "morph.trait." + type;
    }

    /** The trait's icon, or null for none. */
    @Nullable
    public ResourceLocation icon() {
        return null;
    }

    protected static ResourceLocation icon(String name) {
        return Morph.id("textures/icon/" + name + ".png");
    }

    /** Whether the player's level is on the client side. */
    protected boolean isClientSide() {
        return player.m_9236_().m_5776_();
    }
}
