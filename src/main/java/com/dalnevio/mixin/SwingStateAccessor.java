/*
 * Exposes the private currentSwing, ticks, oldAnimation and animation fields of
 * LivingEntity.SwingState as getter and setter pairs, so that other code can read or overwrite a
 * swing's progress directly.
 */
package com.dalnevio.mixin;

import net.minecraft.world.entity.LivingEntity;

import org.jspecify.annotations.Nullable;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Accessor;

@Mixin(LivingEntity.SwingState.class)
@SuppressWarnings("ImplicitMemberAccess")
public interface SwingStateAccessor {
    /**
     * May return null, since the field is marked nullable.
     */
    @Accessor("currentSwing")
    LivingEntity.@Nullable SwingDescription morph$getCurrentSwing();

    @Accessor("currentSwing")
    void morph$setCurrentSwing(LivingEntity.@Nullable SwingDescription value);

    @Accessor("ticks")
    int morph$getTicks();

    /**
     * Setting ticks leaves both animation floats unchanged, because each field has its own
     * accessor.
     */
    @Accessor("ticks")
    void morph$setTicks(int value);

    @Accessor("oldAnimation")
    float morph$getOldAnimation();

    @Accessor("oldAnimation")
    void morph$setOldAnimation(float value);

    @Accessor("animation")
    float morph$getAnimation();

    @Accessor("animation")
    void morph$setAnimation(float value);
}
