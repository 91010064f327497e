package com.dalnevio.morph;

import com.dalnevio.mixin.EntityAccessor;
import com.dalnevio.mixin.WalkAnimationStateAccessor;

import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

/** Keeps a form's body matching its player, so that it ticks and draws as the player moves. */
public final class EntitySync {
    private EntitySync() {}

    /** The body stands where the player stands and faces where the player faces, now and last tick. */
    public static void syncPosRot(LivingEntity entity, Player player) {
        entity.m_6034_(player.m_20185_(), player.m_20186_(), player.m_20189_());
        // Both previous positions: renderers interpolate from xo, the acquisition and step code
        // from xOld.
        entity.f_19854_ = player.f_19854_;
        entity.f_19855_ = player.f_19855_;
        entity.f_19856_ = player.f_19856_;
        entity.f_19790_ = player.f_19790_;
        entity.f_19791_ = player.f_19791_;
        entity.f_19792_ = player.f_19792_;

        entity.m_146922_(player.m_146908_());
        entity.m_146926_(player.m_146909_());
        entity.f_19859_ = player.f_19859_;
        entity.f_19860_ = player.f_19860_;
        entity.f_20883_ = player.f_20883_;
        entity.f_20884_ = player.f_20884_;
        entity.f_20885_ = player.f_20885_;
        entity.f_20886_ = player.f_20886_;
    }

    /**
     * Copies what the renderers and the body's own tick read from the player. Runs after the body
     * ticks, so whatever its tick moved on is put back to the player's state.
     */
    public static void syncWithPlayer(LivingEntity entity, Player player) {
        syncPosRot(entity, player);

        WalkAnimationStateAccessor walk = (WalkAnimationStateAccessor) entity.f_267362_;
        WalkAnimationStateAccessor playerWalk = (WalkAnimationStateAccessor) player.f_267362_;
        walk.morph$setSpeedOld(playerWalk.morph$getSpeedOld());
        walk.morph$setSpeed(playerWalk.morph$getSpeed());
        walk.morph$setPosition(playerWalk.morph$getPosition());

        entity.f_20911_ = player.f_20911_;
        entity.f_20912_ = player.f_20912_;
        entity.f_20913_ = player.f_20913_;
        entity.f_20920_ = player.f_20920_;
        entity.f_20921_ = player.f_20921_;

        // Hurt flash and the death fall-over follow the player's own.
        entity.f_20916_ = player.f_20916_;
        entity.f_20917_ = player.f_20917_;
        entity.f_20919_ = player.f_20919_;

        // The pose carries crouching (and swimming or sleeping) into the body's model.
        entity.m_20124_(player.m_20089_());
        entity.m_20260_(player.m_6144_());
        entity.m_20282_(player.m_6069_());
        entity.m_6858_(player.m_20142_());
        entity.m_6853_(player.m_20096_());
        // An invisible player's body is invisible too; the renderers and the capture read it.
        entity.m_6842_(player.m_20145_());

        // Set directly: the vehicle's passenger list must keep the player, not the body.
        ((EntityAccessor) entity).morph$setVehicle(player.m_20202_());
        entity.f_19797_ = player.f_19797_;
    }

    /**
     * Gives the body the player's held items and armour. With copy the body holds copies, so its
     * own tick cannot change the player's stacks (MorphState copies before it ticks the body).
     * Without copy it holds the player's own stacks, which is all drawing needs: forms whose
     * inventory is not being updated by their tick (settled, or old before the transition) end
     * each tick with them.
     */
    public static void syncInventory(LivingEntity entity, Player player, boolean copy) {
        for (EquipmentSlot slot : EquipmentSlot.values()) {
            ItemStack stack = player.m_6844_(slot);
            entity.m_8061_(slot, copy ? stack.m_41777_() : stack);
        }
    }
}
