/*
 * Mixin accessor giving read and write access to WalkAnimationState's three private floats,
 * speedOld, speed and position, so callers can copy or overwrite a walk animation state.
 */
package com.dalnevio.mixin;

import net.minecraft.world.entity.WalkAnimationState;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Accessor;

@Mixin(WalkAnimationState.class)
public interface WalkAnimationStateAccessor {

    @Accessor("speedOld")
    float morph$getSpeedOld();

    @Accessor("speedOld")
    void morph$setSpeedOld(float speedOld);

    @Accessor("speed")
    float morph$getSpeed();

    @Accessor("speed")
    void morph$setSpeed(float speed);

    @Accessor("position")
    float morph$getPosition();

    @Accessor("position")
    void morph$setPosition(float position);
}
