package com.dalnevio.client.mixin;

import java.util.List;
import java.util.Map;

import net.minecraft.client.model.geom.ModelPart;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Accessor;

/** Exposes a {@link ModelPart}'s private cube list + children so a model tree can be walked. */
@Mixin(ModelPart.class)
public interface ModelPartAccessor
{
    /**
     * Gives the part's own cube list, so changes write through to the model.
     */
    @Accessor("cubes")
    List<ModelPart.Cube> morph$getCubes();

    @Accessor("children")
    Map<String, ModelPart> morph$getChildren();
}
