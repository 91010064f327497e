/*
 * Entry points that change what a player is or owns: kills arrive through handleMurder, client
 * requests through handleInput, and ability use through useAbility. Owned variants live in
 * PlayerMorphData, which is read and written through MorphStorage. getMorphData creates that data
 * on first use and keeps entry 0 as the player's own self variant. The current morph is a
 * MorphStateData holding previous and next variants, a timestamp from the level's m_46467_() and a
 * duration; morphTo stores it and MorphInfo.sync mirrors it. canMorph refuses while a transition
 * is unfinished, so a new morph starts only after the previous one completes.
 */
package com.dalnevio.morph;

import com.dalnevio.MorphConfig;
import com.dalnevio.network.MorphNetworking;
import com.dalnevio.trait.KeyAbility;

import java.util.Optional;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.network.PacketDistributor;

import org.jetbrains.annotations.Nullable;

/**
 * Handles explicit user actions by morphs
 */
public final class MorphHandler {

    private MorphHandler() {}

    public static MorphInfo getInfo(Player player) {
        // Every Player is expected to implement MorphPlayer; any other Player makes this cast
        // throw ClassCastException.
        return ((MorphPlayer)player).morph$getInfo();
    }

    public static PlayerMorphData getMorphData(Player player) {
        // Existing data is kept unless slot 0 is missing, is not a self variant, or has a
        // different player name. For example, a stored name "old" against the current name "new"
        // makes withSelf rebuild it, and an absent name compares as "". Non-server players get
        // fresh data that is never stored.
        PlayerMorphData data = MorphStorage.getMorphs(player);
        String name = player.m_36316_().getName();
        if(data == null) {
            data = PlayerMorphData.create(player.m_20148_(), name);
            if(player instanceof ServerPlayer serverPlayer) {
                MorphStorage.setMorphs(serverPlayer, data);
            }
        } else if(player instanceof ServerPlayer serverPlayer) {
            MorphVariant self = data.morphs().isEmpty() ? null : data.morphs().get(0);
            if(self == null || !self.isSelf() || !self.playerName().orElse("").equals(name)) {
                data = data.withSelf(player.m_20148_(), name);
                MorphStorage.setMorphs(serverPlayer, data);
            }
        }
        return data;
    }

    public static void setMorphData(Player player, PlayerMorphData data) {
        if(player instanceof ServerPlayer serverPlayer) {
            MorphStorage.setMorphs(serverPlayer, data);
        }
    }

    public static boolean isMorphAllowed(Player player) {
        MorphConfig config = MorphConfig.INSTANCE;
        return MorphConfig.isPlayerAllowed(player.m_36316_().getName(), config.morphFilterType, config.morphFilterNames);
    }

    /**
     * The selector is hidden in disguise mode, and also in command-only mode unless
     * commandAllowSelector is set. The name filter is checked last.
     */
    public static boolean canShowMorphSelector(Player player) {
        MorphConfig config = MorphConfig.INSTANCE;
        return !config.isDisguise() &&
                (!config.isCommandOnly() || config.commandAllowSelector) &&
                MorphConfig.isPlayerAllowed(player.m_36316_().getName(),
                        config.selectorFilterType, config.selectorFilterNames);
    }

    public static boolean canMorph(Player player) {
        if(!isMorphAllowed(player)) {
            return false;
        }
        MorphInfo info = getInfo(player);
        // An already morphed player may morph again only once getMorphProgress(1f) reaches 1,
        // meaning the current transition has finished.
        return !info.isMorphed() || info.getMorphProgress(1f) >= 1f;
    }

    /**
     * Creates a morph variant for this entity
     * If the entity is a player, this will create a player morph
     * If the entity is not a player, this will attempt to create a mob morph with its stripped NBT
     */
    public static @Nullable MorphVariant createVariant(LivingEntity living) {
        if(living instanceof Player source) {
            MorphInfo info = getInfo(source);
            // A kill made mid-transition yields no variant at all.
            if(info.isMorphed()) {
                if(info.getMorphProgress(1f) < 1f) {
                    //morph is not finished yet
                    return null;
                }
                // nextState.variant is the morph being worn once progress reaches 1.
                MorphVariant current = info.nextState.variant;
                if(!current.isSelf()) {
                    //morphing through a player morph gives the same exact morph (originates from the first morph)
                    return current.withIdentifier(MorphVariant.randomIdentifier()).withFavourite(false);
                }
            }
            //a player is not considered disabled (but might be filtered)
            return MorphVariant.ofPlayer(source.m_20148_(), source.m_36316_().getName(), MorphVariant.randomIdentifier());
        }
        // Mobs are keyed by their id in f_256780_. A disabled id returns null before NbtStripper
        // is ever called.
        ResourceLocation id = BuiltInRegistries.f_256780_.m_7981_(living.m_6095_());
        if(MorphConfig.INSTANCE.isMobDisabled(id)) {
            return null;
        }
        return NbtStripper.createVariant(living);
    }

    public static boolean canAcquireMorph(Player player, @Nullable MorphVariant variant) {
        if(variant == null || !isMorphAllowed(player) || MorphConfig.INSTANCE.isMobDisabled(variant.id())) {
            return false;
        }
        // A player variant whose playerId equals this player's m_20148_() is rejected, so nobody
        // acquires themselves. Variants without a playerId pass this check.
        if(variant.isPlayer() && variant.playerId().map(player.m_20148_()::equals).orElse(false)) {
            return false;
        }
        // Duplicates are detected with contains. Calling getMorphData here may also create or
        // refresh the stored data.
        return !getMorphData(player).contains(variant);
    }

    public static void handleMurder(ServerPlayer player, LivingEntity living) {
        MorphConfig config = MorphConfig.INSTANCE;
        // Kills grant nothing in command-only mode or while the killer is mid-transition. In
        // disguise mode the killer morphs straight into the victim without storing it; otherwise
        // the variant is stored and the animation sent.
        if(config.isCommandOnly() || !canMorph(player)) {
            return;
        }
        MorphVariant variant = createVariant(living);
        if(variant == null) {
            return;
        }
        if(config.isDisguise()) {
            morphTo(player, variant);
        } else if(canAcquireMorph(player, variant)) {
            acquireMorph(player, variant);
            spawnAnimation(player, living);
        }
    }

    public static boolean acquireMorph(ServerPlayer player, MorphVariant variant) {
        PlayerMorphData data = getMorphData(player);
        // Repeats the duplicate and disabled checks so direct callers get the same rules. It
        // returns false without changing anything when either check fails.
        if(!data.contains(variant) && !MorphConfig.INSTANCE.isMobDisabled(variant.id())) {
            setMorphData(player, data.with(variant, MorphConfig.INSTANCE.supportedAttributeMap));
            return true;
        }
        return false;
    }

    public static void spawnAnimation(ServerPlayer player, LivingEntity living) {
        // The message carries both m_19879_() values and goes to everyone tracking the player as
        // well as the player itself.
        MorphNetworking.CHANNEL.send(PacketDistributor.TRACKING_ENTITY_AND_SELF.with(() -> player),
                new MorphNetworking.AcquisitionMessage(player.m_19879_(), living.m_19879_()));
    }

    public static boolean morphTo(ServerPlayer player, MorphVariant variant) {
        MorphInfo info = getInfo(player);
        MorphStateData current = info.data();
        Optional<MorphVariant> prev = current.next();
        // An empty next means the player is unmorphed. A self target then returns false, and any
        // other target starts from a fresh self variant; a morphed player may target self, which
        // demorph relies on.
        if(prev.isEmpty()) {
            if(variant.isSelf()) {
                return false;
            }
            prev = Optional.of(MorphVariant.self(player.m_20148_(), player.m_36316_().getName()));
        }
        // Duration is morphTime but at least 1, so a configured 0 becomes 1.
        MorphStateData data = new MorphStateData(prev, Optional.of(variant),
                player.m_9236_().m_46467_(), Math.max(1, MorphConfig.INSTANCE.morphTime));
        MorphStorage.setState(player, data);
        info.sync();
        return true;
    }

    public static boolean demorph(ServerPlayer player) {
        // Returns false when the player is already unmorphed.
        return morphTo(player, MorphVariant.self(player.m_20148_(), player.m_36316_().getName()));
    }

    /**
     * Invoked when the client sends a message
     * The client should not be trusted as input
     */
    public static void handleInput(ServerPlayer player, String identifier, boolean favourite, boolean isFavourite,
                                   boolean delete) {
        PlayerMorphData data = getMorphData(player);
        // The identifier is looked up only in the player's own stored data, so only owned variants
        // can be acted on.
        MorphVariant variant = data.find(identifier);
        if(variant == null) {
            //unknown variant, maybe it was deleted?
            return;
        }
        MorphInfo info = MorphHandler.getInfo(player);
        // current is true when the identifier names the morph being worn, or, for an unmorphed
        // player, when the variant is the self entry.
        boolean current = info.isMorphed() ? info.nextState.variant.identifier().equals(identifier) : variant.isSelf();
        // Exactly one action runs: favourite takes precedence over delete, and delete over
        // morphing. The self entry is never favourited or deleted, and deletion works only in
        // classic mode on a variant not currently worn.
        if(favourite) {
            if(!variant.isSelf()) {
                setMorphData(player, data.map(identifier, v -> v.withFavourite(isFavourite)));
            }
        } else if(delete) {
            if(MorphConfig.INSTANCE.isClassic() && !current && !variant.isSelf()) {
                setMorphData(player, data.without(identifier));
            }
        } else {
            // Morphing also needs the selector to be available and no transition in progress.
            if(!current && canShowMorphSelector(player) && canMorph(player)) {
                morphTo(player, variant);
            }
        }
    }

    public static boolean useAbility(ServerPlayer player) {
        MorphInfo info = getInfo(player);
        KeyAbility ability = info.isMorphed() ? info.activeTrait(KeyAbility.class) : null;
        // Returns false when unmorphed or when no KeyAbility is active, and otherwise returns the
        // result of use().
        return ability != null ? ability.use() : false;
    }
}
