/*
 * Mixin accessor that returns the right and left front leg ModelParts that a QuadrupedModel holds
 * in fields.
 */
package com.dalnevio.mixin.client;

import net.minecraft.client.model.QuadrupedModel;
import net.minecraft.client.model.geom.ModelPart;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Accessor;

/** Exposes the front legs of quadruped models. */
@Mixin(QuadrupedModel.class)
public interface QuadrupedModelAccessor {

    @Accessor("rightFrontLeg")
    ModelPart morph$getRightFrontLeg();

    @Accessor("leftFrontLeg")
    ModelPart morph$getLeftFrontLeg();
}
