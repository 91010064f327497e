/*
 * Holds per-render morph state (model hiding, captured cubes, skin alpha), attached to render
 * state under KEY.
 */
package com.dalnevio.client.render;

import java.util.List;

import net.fabricmc.fabric.api.client.rendering.v1.RenderStateDataKey;

public record MorphRenderData(boolean hideModel, List<CubeCapture.Cube> cubes, float skinAlpha) {
    public static final RenderStateDataKey<MorphRenderData> KEY = RenderStateDataKey.create(() -> "morph:morph");
}
