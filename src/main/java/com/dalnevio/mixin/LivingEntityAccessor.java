package com.dalnevio.mixin;

import net.minecraft.world.entity.LivingEntity;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Invoker;

/** Exposes the protected sound volume of a LivingEntity, which LivingEntityMixin hands on. */
@Mixin(LivingEntity.class)
public interface LivingEntityAccessor {
    @Invoker("getSoundVolume")
    float morph$getSoundVolume();
}
