/*
 * Tracks one player's morph by mirroring the stored MorphStateData into a previous and a next
 * MorphState, then drives the transition between them. sync() runs at the start of most queries
 * and of tick(), so the cached states follow storage without a separate update call. States whose
 * variant is unchanged are reused, which keeps their entity instance and hooks alive. Progress is
 * world time minus the start time, divided by the duration. It feeds skin alpha, blended
 * dimensions and eye height, trait strengths and attribute modifiers. When a transition ends on
 * the server, the collapsed data is written back to storage.
 */
package com.dalnevio.morph;

import com.dalnevio.MorphConfig;
import com.dalnevio.registry.MorphSounds;
import com.dalnevio.trait.Trait;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.Set;
import java.util.UUID;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.util.Mth;
import net.minecraft.world.entity.EntityDimensions;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Pose;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.player.Player;

import org.jetbrains.annotations.Nullable;

public class MorphInfo {
    public final Player player;
    /**
     * Last data read from storage; sync compares it by reference, so only a different object
     * triggers the rebuild.
     */
    private MorphStateData data = MorphStateData.NONE;

    @Nullable
    public MorphState prevState;
    @Nullable
    public MorphState nextState;

    /**
     * Kept true while unmorphed, so the first tick of a new morph applies attribute modifiers at
     * once, before the transition branch runs.
     */
    private boolean firstTick = true;
    /**
     * Cleared by sync when a new morph starts, so the server plays the morph sound once per
     * transition.
     */
    private boolean soundPlayed;
    /**
     * Reset to 1 at the start of every tick().
     */
    public float swimSpeedMultiplier = 1;

    public MorphInfo(Player player) {
        this.player = player;
    }

    /**
     * Syncs first, so the caller sees what storage holds now rather than what was cached.
     */
    public MorphStateData data() {
        sync();
        return data;
    }

    public void sync() {
        MorphStateData newData = MorphStorage.getState(player);
        if (newData == data) return;

        // A new start time or a new target variant counts as a fresh morph and re-arms the sound;
        // a change to only the duration or prev does not.
        boolean justStarted = newData.startTime() != data.startTime() || !newData.next().equals(data.next());
        data = newData;

        // Resolved before anything is deactivated, so a state present in both old and new data
        // keeps its object and hooks. For example, prev=A,next=B becoming next=B alone keeps B's
        // object.
        MorphState newPrev = reuse(newData.prev());
        MorphState newNext = reuse(newData.next());

        // Only states dropped from the new data lose their hooks; activateHooks below is guarded
        // by a flag, so reused states are not hooked twice.
        for (MorphState state : new MorphState[] { prevState, nextState }) {
            if (state != null && state != newPrev && state != newNext)
                state.deactivateHooks();
        }

        prevState = newPrev;
        nextState = newNext;

        if (prevState != null) prevState.activateHooks();
        if (nextState != null) nextState.activateHooks();

        if (justStarted) soundPlayed = false;

        player.m_6210_();
    }

    @Nullable
    private MorphState reuse(Optional<MorphVariant> variant) {
        if (variant.isEmpty()) {
            return null;
        }
        else if (nextState != null && nextState.variant.equals(variant.get())) {
            return nextState;
        }
        else if (prevState != null && prevState.variant.equals(variant.get())) {
            return prevState;
        }
        else {
            return new MorphState(variant.get(), player);
        }
    }

    /**
     * Returns true if the player currently has a morph state (including a running transition back to self).
     */
    public boolean isMorphed() {
        sync();
        return nextState != null;
    }

    public boolean isMorphedIntoOther() {
        // isMorphed has already ensured nextState is set. The result is true during any
        // transition, even one back to self, and also when the target is not self.
        return isMorphed() && (prevState != null || !nextState.variant.isSelf());
    }

    public long elapsed() {
        // Uses the cached data without syncing, so callers that need fresh data call sync first.
        return player.m_9236_().m_46467_() - data.startTime();
    }

    public float getMorphProgress(float tickDelta) {
        sync();
        // With no pending transition, or a duration of zero or less, the morph counts as complete.
        // Example: duration 40, elapsed 10, tickDelta 0.5 gives 10.5/40 = 0.2625.
        if (prevState == null || nextState == null || data.duration() <= 0) return 1;
        return Mth.m_14036_((elapsed() + tickDelta) / data.duration(), 0, 1);
    }

    /**
     * @return Returns 0 at start of morph, 1 at end of morph, and transitions from 0 to 1 in middle of morph progress
     */
    public float getTransitionProgressLinear(float tickDelta) {
        float progress = getMorphProgress(tickDelta);
        // The transition fills the middle 75% of progress. Progress 0.125 gives 0, 0.5 gives
        // 0.375/0.75 = 0.5, and 0.875 gives 1.
        return Mth.m_14036_((progress - 0.125f) / 0.75f, 0, 1);
    }

    public float getTransitionProgressSine(float tickDelta) {
        return sineify(getTransitionProgressLinear(tickDelta));
    }

    /**
     * Ease-in-out curve: 0 gives sin(-90°)/2+0.5 = 0, 0.5 gives 0.5, and 1 gives 1. Input outside
     * 0..1 is not clamped: the sine runs on.
     */
    public static float sineify(float progress) {
        return (float) Math.sin(Math.toRadians(-90 + 180 * progress)) / 2 + 0.5f;
    }

    /**
     * @return 0 if no morph active or morph is complete, otherwise fades in at the start and out at the end of the morph
     */
    public float getMorphSkinAlpha(float partialTicks) {
        float progress = getMorphProgress(partialTicks);
        // With no transition, or a finished one, progress is 1, so no skin is drawn.
        if (progress >= 1) return 0;

        float transition = getTransitionProgressSine(partialTicks);

        // The transition is 0 only while progress is at most 0.125, and 1 only from 0.875. The
        // alpha fades in over the first eighth and out over the last: progress 0.0625 gives
        // sineify(0.5) = 0.5, and 0.9375 gives 1 - 0.5 = 0.5.
        if (transition <= 0) return sineify(progress / 0.125f);
        else if (transition >= 1) return 1 - sineify((progress - 0.875f) / 0.125f);
        else return 1;
    }

    @Nullable
    public LivingEntity getActiveMorphEntity() {
        if (!isMorphed()) return null;

        // The visible entity switches at progress 0.5, which is also the midpoint of the linear
        // transition.
        if (prevState != null && getMorphProgress(1) < 0.5f)
            return prevState.getEntityOrPlayer(player);

        return nextState.getEntityOrPlayer(player);
    }

    public LivingEntity getActiveMorphEntityOrPlayer() {
        LivingEntity entity = getActiveMorphEntity();
        return entity != null ? entity : player;
    }

    public void tick() {
        // Order matters here: sync, the first-tick setup, then either completion or one transition
        // step.
        sync();

        swimSpeedMultiplier = 1;

        // Re-arms firstTick so the next morph gets its immediate modifier pass.
        if (nextState == null) {
            firstTick = true;
            return;
        }

        float transition = getTransitionProgressLinear(1);

        if (firstTick) {
            firstTick = false;
            player.m_6210_();
            applyAttributeModifiers(transition);
        }

        // No prev means a plain morph with nothing to blend. A duration of 0 finishes on the first
        // tick.
        if (prevState == null || elapsed() >= data.duration()) {
            // Morph complete - clean up prevState if needed
            if (prevState != null)
                finishMorph();

            // finishMorph clears nextState on a return to self, so it is checked again.
            if (nextState != null) {
                nextState.tick(player, false);
                // Once settled, traits always run at full strength.
                nextState.tickTraits();

                if (MorphConfig.INSTANCE.aggressiveSizeRecalculation)
                    player.m_6210_();
            }

            return;
        }

        // Morph tick logic

        if (!player.m_9236_().m_5776_() && !soundPlayed) {
            // Integer arithmetic centres a 60-tick window in the duration. Duration 100 gives
            // (100-60)/2 = 20 ticks; duration 40 gives max(0, -10) = 0, so the sound plays at
            // once.
            int morphSoundTimeStart = Math.max(0, (data.duration() - 60) / 2);
            if (elapsed() >= morphSoundTimeStart) {
                soundPlayed = true;
                player.m_9236_().m_6263_(null, player.m_20185_(), player.m_20186_(), player.m_20189_(), MorphSounds.MORPH.get(), player.m_5720_(), 1, 1);
            }
        }

        // prevState's inventory flag turns on once the transition has begun.
        prevState.tick(player, transition > 0);
        nextState.tick(player, true);

        // Old traits fade out over the first half and new ones fade in over the second. Transition
        // 0.25 gives old 0.5, new 0; transition 0.75 gives old 0, new 0.5.
        float oldStrength = 1 - Mth.m_14036_(transition / 0.5f, 0, 1);
        float newStrength = Mth.m_14036_((transition - 0.5f) / 0.5f, 0, 1);

        // Tick the next state's traits, transitioning from matching previous traits where possible
        List<Trait> unmatchedOldTraits = new ArrayList<>(prevState.traits());
        for (Trait newTrait : nextState.traits()) {
            boolean handedOver = false;
            for (int i = unmatchedOldTraits.size() - 1; i >= 0; i--) {
                Trait oldTrait = unmatchedOldTraits.get(i);
                if (oldTrait.canTransitionTo(newTrait)) {
                    unmatchedOldTraits.remove(i);
                    handedOver = true;
                    oldTrait.lastStrength = 0;
                    newTrait.doTransitionalTick(oldTrait, transition);
                    break;
                }
            }
            if (!handedOver)
                newTrait.doTick(newStrength);
        }

        // Old traits that no new trait took over fade out on their own.
        for (Trait oldTrait : unmatchedOldTraits)
            oldTrait.doTick(oldStrength);

        player.m_6210_();

        // Modifiers are recomputed on every transition tick, so the blended amounts follow the
        // transition value.
        applyAttributeModifiers(transition);
    }

    private void finishMorph() {
        // Must run while prevState is still set, because it reads both states.
        removeAttributeModifiersFromPrevState();

        // prev and next can be the same object when both variants are equal; deactivating it would
        // strip hooks that the next state still needs.
        if (prevState != nextState)
            prevState.deactivateHooks();
        prevState = null;

        boolean toSelf = nextState.variant.isSelf();

        if (!player.m_9236_().m_5776_()) {
            // Returning to self clears storage entirely. Otherwise only the next variant is kept,
            // along with the same timing, so the morph stays settled.
            MorphStateData nextData = toSelf ? MorphStateData.NONE : new MorphStateData(Optional.empty(), data.next(), data.startTime(), data.duration());
            MorphStorage.setState((ServerPlayer) player, nextData);
            this.data = nextData;
        }

        // The client also drops a self target locally, so isMorphed turns false.
        if (toSelf) {
            nextState.deactivateHooks();
            nextState = null;
        }

        player.m_6210_();
    }

    /**
     * Assumes nextState is set. Between the two sizes, width and height blend with the sine-eased
     * transition through m_14179_, so the hitbox changes smoothly rather than snapping at the
     * midpoint.
     */
    public EntityDimensions getDimensions(Pose pose, EntityDimensions playerDimensions) {
        float progress = getMorphProgress(1);
        if (progress >= 1 || prevState == null)
            return dimensionsOf(nextState, pose, playerDimensions);
        float transition = getTransitionProgressSine(1);
        EntityDimensions prevDims = dimensionsOf(prevState, pose, playerDimensions);
        if (transition <= 0) return prevDims;
        EntityDimensions nextDims = dimensionsOf(nextState, pose, playerDimensions);
        if (transition >= 1) return nextDims;
        return EntityDimensions.m_20395_(
                Mth.m_14179_(transition, prevDims.f_20377_, nextDims.f_20377_),
                Mth.m_14179_(transition, prevDims.f_20378_, nextDims.f_20378_)
        );
    }

    public float getEyeHeight(Pose pose, float playerEyeHeight) {
        float progress = getMorphProgress(1);
        if (progress >= 1 || prevState == null)
            return eyeHeightOf(nextState, pose, playerEyeHeight);
        float transition = getTransitionProgressSine(1);
        float prev = eyeHeightOf(prevState, pose, playerEyeHeight);
        if (transition <= 0) return prev;
        float next = eyeHeightOf(nextState, pose, playerEyeHeight);
        if (transition >= 1) return next;
        return Mth.m_14179_(transition, prev, next);
    }

    private float eyeHeightOf(MorphState state, Pose pose, float playerEyeHeight) {
        LivingEntity entity = state.getEntityInstance(player);
        if (entity == null || entity instanceof Player) return playerEyeHeight;
        try {
            // Crouching, swimming and fall-flying are read as standing, so the morph keeps its
            // standing size. Any exception falls back to the player's value.
            Pose morphPose = (pose == Pose.CROUCHING || pose == Pose.SWIMMING || pose == Pose.FALL_FLYING) ? Pose.STANDING : pose;
            return entity.m_20236_(morphPose);
        } catch (Exception e) {
            return playerEyeHeight;
        }
    }

    private EntityDimensions dimensionsOf(MorphState state, Pose pose, EntityDimensions playerDimensions) {
        LivingEntity entity = state.getEntityInstance(player);
        if (entity == null || entity instanceof Player) return playerDimensions;
        try {
            Pose morphPose = (pose == Pose.CROUCHING || pose == Pose.SWIMMING || pose == Pose.FALL_FLYING) ? Pose.STANDING : pose;
            return entity.m_6972_(morphPose);
        } catch (Exception e) {
            return playerDimensions;
        }
    }

    private static UUID modifierId(String attributeKey) {
        // A name-based UUID is deterministic, so the same attribute key always yields the same
        // modifier id. This lets each apply remove the previous modifier before adding the new
        // one.
        return UUID.nameUUIDFromBytes(("MorphAttr:" + attributeKey).getBytes(StandardCharsets.UTF_8));
    }

    private Map<Attribute, Double> amounts(MorphState state) {
        Map<Attribute, Double> amounts = new LinkedHashMap<>();
        // Each amount is the variant's value minus inst.m_22115_(). For example, 30 against 20
        // gives +10. Keys that fail to parse, are not registered, or that the player lacks are
        // skipped.
        for (String attributeKey : state.variant.attrs().m_128431_()) {
            ResourceLocation keyRL = ResourceLocation.m_135820_(attributeKey);

            if (keyRL == null)
                continue;

            Attribute attr = BuiltInRegistries.f_256951_.m_7745_(keyRL);
            AttributeInstance inst = attr != null ? player.m_21051_(attr) : null;
            if (inst != null)
                amounts.put(attr, state.variant.attrs().m_128459_(attributeKey) - inst.m_22115_());
        }
        return amounts;
    }

    public void applyAttributeModifiers(float transition) {
        if (player.m_9236_().m_5776_() || nextState == null) return;

        Map<Attribute, Double> amounts = amounts(nextState);

        // Transition out all unique attributes from prevState
        if (transition < 1 && prevState != null) {
            Map<Attribute, Double> prevAmounts = amounts(prevState);

            for (var e : amounts.entrySet()) {
                if (!prevAmounts.containsKey(e.getKey()))
                    e.setValue(e.getValue() * transition);
            }

            for (var e : prevAmounts.entrySet()) {
                Double next = amounts.get(e.getKey());
                amounts.put(e.getKey(), next != null
                        ? Mth.m_14139_(transition, e.getValue(), next)
                        : e.getValue() * (1 - transition));
            }
        }

        // Apply
        for (var e : amounts.entrySet()) {
            AttributeInstance inst = player.m_21051_(e.getKey());
            if (inst == null) continue;

            ResourceLocation keyRL = BuiltInRegistries.f_256951_.m_7981_(e.getKey());
            String key = keyRL != null ? keyRL.toString() : "unknown";
            UUID uuid = modifierId(key);
            // For this attribute, the ratio of m_21223_ to m_21233_ is kept. A ratio of 0.5, with
            // m_21233_ becoming 30 after the change, passes 15 to m_21153_.
            boolean retainRatio = e.getKey() == Attributes.f_22276_;
            float lastRatio = retainRatio && player.m_21233_() > 0 ? player.m_21223_() / player.m_21233_() : 0;

            // Remove first, then add under the same id, so a zero amount leaves no modifier
            // behind.
            inst.m_22120_(uuid);
            if (e.getValue() != 0) {
                inst.m_22118_(new AttributeModifier(
                        uuid, "MorphAttributeModifier:" + keyRL,
                        e.getValue(), AttributeModifier.Operation.ADDITION));
            }
            if (lastRatio > 0 && player.m_21223_() / player.m_21233_() != lastRatio)
                player.m_21153_(lastRatio * player.m_21233_());
        }
    }

    /**
     * Strips only the attributes the next state does not set; shared ones stay applied and were
     * already updated by applyAttributeModifiers.
     */
    private void removeAttributeModifiersFromPrevState() {
        if (player.m_9236_().m_5776_() || prevState == null) return;

        // Compared as attributes, so a key without its namespace matches the full key.
        Set<Attribute> nextAttrs = amounts(nextState).keySet();

        for (String key : prevState.variant.attrs().m_128431_()) {
            ResourceLocation attrRL = ResourceLocation.m_135820_(key);

            if (attrRL == null)
                continue;

            Attribute attr = BuiltInRegistries.f_256951_.m_7745_(attrRL);
            AttributeInstance inst = attr != null ? player.m_21051_(attr) : null;

            if (inst != null && !nextAttrs.contains(attr)) {
                boolean retainRatio = attr == Attributes.f_22276_;
                float lastRatio = retainRatio && player.m_21233_() > 0 ? player.m_21223_() / player.m_21233_() : 0;
                // The parsed id, as applyAttributeModifiers uses, so a key without its
                // namespace still names the modifier that was added.
                inst.m_22120_(modifierId(attrRL.toString()));
                if (lastRatio > 0)
                    player.m_21153_(lastRatio * player.m_21233_());
            }
        }
    }

    @Nullable
    public <T extends Trait> T activeTrait(Class<T> traitClass) {
        // nextState is searched first, so when both states have an active trait of the class, the
        // new morph's trait is returned.
        for (MorphState state : new MorphState[] { nextState, prevState }) {
            if (state == null) continue;
            for (Trait t : state.traits())
                if (traitClass.isInstance(t) && t.isActive())
                    return traitClass.cast(t);
        }
        return null;
    }

    public <T extends Trait> List<T> activeTraits(Class<T> traitClass) {
        List<T> traits = new ArrayList<>();
        for (MorphState state : new MorphState[] { nextState, prevState }) {
            if (state == null) continue;
            for (Trait t : state.traits())
                if (traitClass.isInstance(t) && t.isActive())
                    traits.add(traitClass.cast(t));
        }
        return traits;
    }
}
