/*
 * Turns a named power event for a player into an animation on that player's local morph entity,
 * either through the entity's synced data or through its entity-event handler. Effects that only
 * last a moment are undone by queuing an action with later; tick counts each queued action down
 * and runs it when due, and clear drops the queue without running anything. The queue is the only
 * state shared between these methods.
 */
package com.dalnevio.client.render;

import com.dalnevio.mixin.client.SpellcasterIllagerAccessor;
import com.dalnevio.morph.MorphHandler;
import com.dalnevio.morph.MorphInfo;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.animal.goat.Goat;
import net.minecraft.world.entity.monster.Creeper;
import net.minecraft.world.entity.monster.Ghast;
import net.minecraft.world.entity.monster.SpellcasterIllager;
import net.minecraft.world.entity.monster.warden.Warden;
import net.minecraft.world.entity.player.Player;

/**
 * Plays server-triggered power animations on a morphed player's local morph
 * entity, using the vanilla entity state and entity events.
 */
public final class MorphPowerFx {

    /**
     * Holds the pending undo actions, each keeping a reference to the morph entity it will change.
     */
    private static final List<Later> PENDING = new ArrayList<>();

    private MorphPowerFx() {}

    private static final class Later {
        int ticks;
        final Runnable action;
        Later(int ticks, Runnable action) { this.ticks = ticks; this.action = action; }
    }

    public static void handle(Minecraft mc, int entityId, String kind) {
        // Does nothing when no level is loaded or the id is not a player.
        if (mc.f_91073_ == null || !(mc.f_91073_.m_6815_(entityId) instanceof Player player)) return;
        MorphInfo info = MorphHandler.getInfo(player);
        // Only nextState is used, so during a transition the effect goes to the incoming morph.
        LivingEntity e = info.isMorphed() ? info.nextState.getEntityInstance(player) : null;
        if (e == null) return;

        switch (kind) {
            case "fuse_start" -> { if (e instanceof Creeper c) c.m_32283_(1); }     // start fuse
            case "fuse_end" -> { if (e instanceof Creeper c) c.m_32283_(-1); }  // stop fuse
            case "shoot" -> { if (e instanceof Ghast g) {                              // shooting face
                g.m_32758_(true);
                // The ghast's flag is cleared again after 10 ticks.
                later(10, () -> g.m_32758_(false));
            } }
            case "cast" -> { if (e instanceof SpellcasterIllager caster) {            // raise-arms
                // The spell data is set here and reset to 0 after 20 ticks.
                caster.m_20088_().m_135381_(SpellcasterIllagerAccessor.morph$getSpellData(), (byte) 2);
                later(20, () -> caster.m_20088_()
                        .m_135381_(SpellcasterIllagerAccessor.morph$getSpellData(), (byte) 0));
            } }
            case "sonic_boom" -> { if (e instanceof Warden) e.m_7822_((byte) 62); } // sonic boom animation
            case "ram_start" -> { if (e instanceof Goat) e.m_7822_((byte) 58); }     // lower-head
            case "ram_end" -> { if (e instanceof Goat) e.m_7822_((byte) 59); }         // raise-head
            // Unknown kinds, and kinds that don't match the morph's type, do nothing.
            default -> { }
        }
    }

    private static void later(int ticks, Runnable action) { PENDING.add(new Later(ticks, action)); }

    /** Counts down the delayed actions and runs those that are due; call once per client tick. */
    public static void tick() {
        Iterator<Later> it = PENDING.iterator();
        while (it.hasNext()) {
            Later later = it.next();
            // The count is decremented before the test, so a delay of 10 runs on the tenth tick
            // call; the entry is removed through the iterator before its action runs.
            if (--later.ticks <= 0) {
                it.remove();
                later.action.run();
            }
        }
    }

    /**
     * Pending undo actions are dropped without running, so a changed flag stays as it was set.
     */
    public static void clear() { PENDING.clear(); }
}
