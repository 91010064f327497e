/*
 * Mixin accessor on Entity that lets other code write the private vehicle field and call
 * playStepSound and getSwimSound from outside; Mixin generates each method body when the class
 * loads.
 */
package com.dalnevio.mixin;

import net.minecraft.core.BlockPos;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.block.state.BlockState;

import org.jetbrains.annotations.Nullable;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Accessor;
import org.spongepowered.asm.mixin.gen.Invoker;

@Mixin(Entity.class)
public interface EntityAccessor {

    /**
     * Writes the {@code vehicle} field directly.
     */
    @Accessor("vehicle")
    void morph$setVehicle(@Nullable Entity vehicle);

    @Invoker("playStepSound")
    void morph$playStepSound(BlockPos pos, BlockState state);

    @Invoker("getSwimSound")
    SoundEvent morph$getSwimSound();
}
