package com.dalnevio.mixin;

import com.dalnevio.morph.MorphInfo;
import com.dalnevio.morph.MorphPlayer;

import net.minecraft.world.entity.player.Player;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;

/**
 * Gives every player its own {@link MorphInfo}, which MorphHandler.getInfo reaches by casting.
 */
@Mixin(Player.class)
abstract class PlayerMixin implements MorphPlayer {
    @Unique
    private MorphInfo morph$info;

    @Override
    public MorphInfo morph$getInfo() {
        // Made on first use: the player is fully constructed by then.
        if (morph$info == null) morph$info = new MorphInfo((Player) (Object) this);
        return morph$info;
    }
}
