/*
 * Mixin accessor that returns the right and left front leg ModelParts that a HorseModel holds in
 * fields.
 */
package com.dalnevio.mixin.client;

import net.minecraft.client.model.HorseModel;
import net.minecraft.client.model.geom.ModelPart;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Accessor;

/** Exposes the front legs of horse-family models. */
@Mixin(HorseModel.class)
public interface HorseModelAccessor {

    @Accessor("rightFrontLeg")
    ModelPart morph$getRightFrontLeg();

    @Accessor("leftFrontLeg")
    ModelPart morph$getLeftFrontLeg();
}
