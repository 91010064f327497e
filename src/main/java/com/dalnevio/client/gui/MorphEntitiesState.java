package com.dalnevio.client.gui;

import java.util.List;

import net.minecraft.client.gui.navigation.ScreenRectangle;
import net.minecraft.client.renderer.entity.state.EntityRenderState;
import net.minecraft.client.renderer.state.gui.pip.PictureInPictureRenderState;

import org.jspecify.annotations.Nullable;

/** Render-state for drawing a group of positioned entities in a GUI viewport. */
public record MorphEntitiesState(
        List<MorphEntitiesState.Entry> entries,
        int x0, int y0, int x1, int y1,
        @Nullable ScreenRectangle bounds) implements PictureInPictureRenderState
{
    /**
     * Copies entries into an unmodifiable list, so later edits to the caller's list do not reach
     * this state. Bounds cover the whole width by height area from the origin.
     */
    public MorphEntitiesState(final List<Entry> entries, final int width, final int height)
    {
        this(List.copyOf(entries), 0, 0, width, height, new ScreenRectangle(0, 0, width, height));
    }

    @Override
    public float scale()
    {
        return 1F;
    }

    @Override
    public @Nullable ScreenRectangle scissorArea()
    {
        // Null means no scissor clipping for this element.
        return null;
    }

    /** One placed entity: its entity render state and where/how to draw it. */
    public record Entry(EntityRenderState state, float x, float y, float z, float scale) {}
}
