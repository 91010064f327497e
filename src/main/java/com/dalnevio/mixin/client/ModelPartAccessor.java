package com.dalnevio.mixin.client;

import java.util.List;
import java.util.Map;

import net.minecraft.client.model.geom.ModelPart;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Accessor;

/** Exposes a {@link ModelPart}'s cube list and child map. */
@Mixin(ModelPart.class)
public interface ModelPartAccessor {

    /**
     * Both getters return the part's own fields: its direct cubes and direct children, not deeper
     * descendants.
     */
    @Accessor("cubes")
    List<ModelPart.Cube> morph$getCubes();

    @Accessor("children")
    Map<String, ModelPart> morph$getChildren();
}
