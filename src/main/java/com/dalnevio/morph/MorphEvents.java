/*
 * Forge event subscribers that connect game events to the morph system. Kills go to
 * MorphHandler.handleMurder, ticks and size queries go to the player's MorphInfo, and login,
 * respawn, dimension change, cloning and tracking push or copy stored morph data through
 * MorphStorage. The combat, targeting, effect and interaction handlers read a morphed player's
 * active traits. They use those traits to cancel damage, deny effects, apply on-hit effects or let
 * another player ride.
 */
package com.dalnevio.morph;

import com.dalnevio.command.MorphCommand;
import com.dalnevio.trait.DamageSourceImmunityTrait;
import com.dalnevio.trait.EffectAttackAbility;
import com.dalnevio.trait.EffectResistanceTrait;
import com.dalnevio.trait.ExplosiveImmunityTrait;
import com.dalnevio.trait.FireImmunityTrait;
import com.dalnevio.trait.MagicImmunityTrait;
import com.dalnevio.trait.RideableAbility;
import com.dalnevio.trait.UndeadTrait;

import net.minecraft.network.protocol.game.ClientboundSetPassengersPacket;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.tags.DamageTypeTags;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.damagesource.DamageTypes;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.common.util.FakePlayer;
import net.minecraftforge.event.RegisterCommandsEvent;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.EntityEvent;
import net.minecraftforge.event.entity.living.LivingAttackEvent;
import net.minecraftforge.event.entity.living.LivingChangeTargetEvent;
import net.minecraftforge.event.entity.living.LivingDeathEvent;
import net.minecraftforge.event.entity.living.MobEffectEvent;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.event.entity.player.PlayerInteractEvent;
import net.minecraftforge.eventbus.api.Event;
import net.minecraftforge.eventbus.api.EventPriority;
import net.minecraftforge.eventbus.api.SubscribeEvent;

/**
 * Event handler, almost all logic is delegated to other classes of the system
 */
public final class MorphEvents {

    private MorphEvents() {}

    /**
     * A negative m_19879_() value is what marks a morph instance. The death, attack and effect
     * handlers bail out on it, while the tick and size handlers require a positive value, so a
     * value of zero is neither ticked nor resized.
     */
    public static boolean isMorphInstance(LivingEntity living) {
        return living.m_19879_() < 0;
    }

    /**
     * Runs at LOWEST priority so other listeners can cancel the death first. A cancelled event, a
     * level whose m_5776_() is true, or a dying morph instance never produces a morph.
     */
    @SubscribeEvent(priority = EventPriority.LOWEST)
    public static void onLivingDeath(LivingDeathEvent event) {
        LivingEntity living = event.getEntity();
        if(event.isCanceled() || living.m_9236_().m_5776_() || isMorphInstance(living)) {
            return;
        }
        // Only a ServerPlayer returned by m_7639_() on the source that is not a FakePlayer, and
        // that also passes the m_6084_() and m_213877_() checks, triggers kill handling.
        if(event.getSource().m_7639_() instanceof ServerPlayer player
                && !(player instanceof FakePlayer) && player.m_6084_() && !player.m_213877_()) {
            MorphHandler.handleMurder(player, living);
        }
    }

    @SubscribeEvent
    public static void onPlayerTick(TickEvent.PlayerTickEvent event) {
        // The morph state advances once per tick, in the END phase only.
        if(event.phase == TickEvent.Phase.END && !event.player.m_213877_() && event.player.m_19879_() > 0) {
            MorphHandler.getInfo(event.player).tick();
        }
    }

    @SubscribeEvent
    public static void onEntitySize(EntityEvent.Size event) {
        // Only a morphed player's size is overridden. getDimensions and getEyeHeight receive the
        // pose and the value already computed for it, so they can keep or replace that value.
        if(event.getEntity() instanceof Player player && player.m_19879_() > 0 && !player.m_213877_()
                && player.isAddedToWorld()) {
            MorphInfo info = MorphHandler.getInfo(player);
            if(info.isMorphed()) {
                event.setNewSize(info.getDimensions(event.getPose(), event.getNewSize()));
                event.setNewEyeHeight(info.getEyeHeight(event.getPose(), event.getNewEyeHeight()));
            }
        }
    }

    @SubscribeEvent
    public static void onLogin(PlayerEvent.PlayerLoggedInEvent event) {
        // getMorphData is called for its side effect: it creates the stored data or repairs its
        // self entry before sendAll pushes everything to the client.
        if(event.getEntity() instanceof ServerPlayer player) {
            MorphHandler.getMorphData(player);
            MorphStorage.sendAll(player);
        }
    }

    @SubscribeEvent
    public static void onRespawn(PlayerEvent.PlayerRespawnEvent event) {
        if(event.getEntity() instanceof ServerPlayer player) {
            MorphStorage.sendAll(player);
            player.m_6210_();
        }
    }

    @SubscribeEvent
    public static void onChangedDimension(PlayerEvent.PlayerChangedDimensionEvent event) {
        if(event.getEntity() instanceof ServerPlayer player) {
            MorphStorage.sendAll(player);
        }
    }

    @SubscribeEvent
    public static void onClone(PlayerEvent.Clone event) {
        // Copies stored morph data from the old player object to its replacement, so the data
        // survives the player being recreated.
        MorphStorage.copy(event.getOriginal(), event.getEntity());
    }

    @SubscribeEvent
    public static void onStartTracking(PlayerEvent.StartTracking event) {
        if(event.getTarget() instanceof ServerPlayer target && event.getEntity() instanceof ServerPlayer tracker) {
            // When one player starts tracking another, the tracker receives the target's current
            // morph state.
            MorphStorage.sendState(tracker, target);
        }
    }

    @SubscribeEvent
    public static void onRegisterCommands(RegisterCommandsEvent event) {
        MorphCommand.register(event.getDispatcher(), event.getBuildContext());
    }

    @SubscribeEvent
    public static void onLivingAttack(LivingAttackEvent event) {
        LivingEntity target = event.getEntity();
        DamageSource source = event.getSource();
        // A morphed player hit by a source one of its traits is immune to has the attack
        // cancelled. Returning immediately means an immune hit never triggers the attacker's
        // on-hit effects below.
        if(target instanceof Player player && !isMorphInstance(player)) {
            MorphInfo info = MorphHandler.getInfo(player);
            if(info.isMorphed() && !allowDamage(info, source)) {
                event.setCanceled(true);
                return;
            }
        }
        // A morphed attacker applies every active EffectAttackAbility to its target. Hitting
        // oneself and levels whose m_5776_() is true are skipped.
        if(source.m_7640_() instanceof Player player && target != player && !target.m_9236_().m_5776_()) {
            MorphInfo info = MorphHandler.getInfo(player);
            if(info.isMorphed()) {
                for(EffectAttackAbility ability : info.activeTraits(EffectAttackAbility.class)) {
                    ability.apply(target);
                }
            }
        }
    }

    /**
     * Returns false as soon as any immunity applies. The immunities are: tag f_268745_ with
     * FireImmunityTrait, tag f_268415_ with ExplosiveImmunityTrait, either of two listed damage
     * types with MagicImmunityTrait, or any DamageSourceImmunityTrait whose matches accepts the
     * source.
     */
    private static boolean allowDamage(MorphInfo info, DamageSource source) {
        if(source.m_269533_(DamageTypeTags.f_268745_) && info.activeTrait(FireImmunityTrait.class) != null) {
            return false;
        }
        if(source.m_269533_(DamageTypeTags.f_268415_) && info.activeTrait(ExplosiveImmunityTrait.class) != null) {
            return false;
        }
        if((source.m_276093_(DamageTypes.f_268515_) || source.m_276093_(DamageTypes.f_268530_))
            && info.activeTrait(MagicImmunityTrait.class) != null) {
            return false;
        }
        for(DamageSourceImmunityTrait trait : info.activeTraits(DamageSourceImmunityTrait.class)) {
            if(trait.matches(source)) {
                return false;
            }
        }
        return true;
    }

    @SubscribeEvent
    public static void onChangeTarget(LivingChangeTargetEvent event) {
        // Cancelling stops a mob from switching to a target that MorphTargeting.isIgnored reports.
        // A null new target is never cancelled.
        if(event.getEntity() instanceof Mob mob && event.getNewTarget() != null
                && MorphTargeting.isIgnored(mob, event.getNewTarget())) {
            event.setCanceled(true);
        }
    }

    @SubscribeEvent
    public static void onEffectApplicable(MobEffectEvent.Applicable event) {
        if(event.getEntity() instanceof Player player && !isMorphInstance(player)) {
            MorphInfo info = MorphHandler.getInfo(player);
            if(!info.isMorphed()) {
                return;
            }
            MobEffectInstance effect = event.getEffectInstance();
            // Undead morphs reject effects f_19605_ and f_19614_ outright. Any other effect is
            // denied only if some active EffectResistanceTrait resists it, and otherwise the
            // result is left unchanged.
            if(info.activeTrait(UndeadTrait.class) != null
                && (effect.m_19544_() == MobEffects.f_19605_ || effect.m_19544_() == MobEffects.f_19614_)) {
                event.setResult(Event.Result.DENY);
                return;
            }
            for(EffectResistanceTrait trait : info.activeTraits(EffectResistanceTrait.class)) {
                if(trait.resists(effect)) {
                    event.setResult(Event.Result.DENY);
                    return;
                }
            }
        }
    }

    @SubscribeEvent
    public static void onEntityInteract(PlayerInteractEvent.EntityInteract event) {
        Player rider = event.getEntity();
        // Only a morphed target whose RideableAbility allows riding can be mounted. The client
        // just reports success and cancels, while the server cancels and reports SUCCESS only if
        // m_20329_ on the rider returns true.
        if(event.getTarget() instanceof Player target && !rider.m_20159_() && !target.m_20160_()
                && !rider.m_6144_()) {
            MorphInfo info = MorphHandler.getInfo(target);
            RideableAbility trait = info.isMorphed() ? info.activeTrait(RideableAbility.class) : null;
            if(trait != null && trait.canBeRidden()) {
                if(event.getLevel().m_5776_()) {
                    event.setCancellationResult(InteractionResult.SUCCESS);
                    event.setCanceled(true);
                } else {
                    if(rider.m_20329_(target)) {
                        event.setCancellationResult(InteractionResult.SUCCESS);
                        event.setCanceled(true);
                        if(target instanceof ServerPlayer serverPlayer) {
                            // Sends the passenger packet on the ridden player's own connection, so
                            // that player's client is told about the new passenger.
                            serverPlayer.f_8906_.m_9829_(new ClientboundSetPassengersPacket(serverPlayer));
                        }
                    }
                }
            }
        }
    }
}
