/*
 * Builds a flat-coloured ring as GUI element geometry, drawn with the untextured GUI pipeline and
 * no scissor. The convenience constructor copies the pose into a new matrix and precomputes the
 * bounds. buildVertices then walks the circle in equal angle steps, emitting one four-vertex quad
 * per step between the inner and outer radii.
 */
package com.dalnevio.client.gui;

import com.mojang.blaze3d.pipeline.RenderPipeline;
import com.mojang.blaze3d.vertex.VertexConsumer;

import net.minecraft.client.gui.navigation.ScreenRectangle;
import net.minecraft.client.gui.render.TextureSetup;
import net.minecraft.client.renderer.RenderPipelines;
import net.minecraft.client.renderer.state.gui.GuiElementRenderState;

import org.joml.Matrix3x2f;
import org.joml.Matrix3x2fc;
import org.jspecify.annotations.Nullable;

/**
 * Draws a filled ring (annulus) as quads in GUI coordinates: outer radius {@code outer}, inner {@code inner}, centered at
 * {@code (centerX, centerY)}.
 */
public record RingRenderState(
        Matrix3x2fc pose, float centerX, float centerY, float inner, float outer, int color, int segments, @Nullable ScreenRectangle bounds)
        implements GuiElementRenderState
{
    public RingRenderState(final Matrix3x2fc pose, final float centerX, final float centerY, final float inner, final float outer, final int color, final int segments)
    {
        // Bounds are the outer circle's square, widened by one pixel on each side to cover the int
        // casts, then mapped through the pose; for example, centre (50, 50) with outer 10 gives
        // origin (39, 39) and size 22.
        this(new Matrix3x2f(pose), centerX, centerY, inner, outer, color, segments,
                new ScreenRectangle((int) (centerX - outer) - 1, (int) (centerY - outer) - 1, (int) (outer * 2F) + 2, (int) (outer * 2F) + 2)
                        .transformMaxBounds(pose));
    }

    @Override
    public void buildVertices(final VertexConsumer buffer)
    {
        for (int i = 0; i < this.segments; i++)
        {
            // Segment i spans i/segments to (i+1)/segments of a full turn, so with 4 segments the
            // first quad covers 0 to π/2; zero or negative segments emit nothing.
            final double a0 = (Math.PI * 2D) * i / this.segments;
            final double a1 = (Math.PI * 2D) * (i + 1) / this.segments;

            final float c0 = (float) Math.cos(a0);
            final float s0 = (float) Math.sin(a0);
            final float c1 = (float) Math.cos(a1);
            final float s1 = (float) Math.sin(a1);

            // Vertices go outer start, inner start, inner end, outer end, tracing each quad's edge
            // in order around it.
            buffer.addVertexWith2DPose(this.pose, this.centerX + c0 * this.outer, this.centerY + s0 * this.outer).setColor(this.color);
            buffer.addVertexWith2DPose(this.pose, this.centerX + c0 * this.inner, this.centerY + s0 * this.inner).setColor(this.color);
            buffer.addVertexWith2DPose(this.pose, this.centerX + c1 * this.inner, this.centerY + s1 * this.inner).setColor(this.color);
            buffer.addVertexWith2DPose(this.pose, this.centerX + c1 * this.outer, this.centerY + s1 * this.outer).setColor(this.color);
        }
    }

    @Override
    public RenderPipeline pipeline()
    {
        return RenderPipelines.GUI;
    }

    @Override
    public TextureSetup textureSetup()
    {
        return TextureSetup.noTexture();
    }

    @Override
    public @Nullable ScreenRectangle scissorArea()
    {
        return null;
    }
}
