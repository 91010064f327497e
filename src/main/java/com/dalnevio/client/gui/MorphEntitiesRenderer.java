/*
 * Draws a list of placed entity render states into an off-screen GUI texture through the
 * picture-in-picture renderer base class. The dispatcher is fetched once at construction.
 * renderToTexture sets entity-in-UI lighting and shifts the origin left by half the state's width.
 * Then, for each entry, it pushes a pose, applies that entry's offset, tilt, scale and flip,
 * submits the entry and pops.
 */
package com.dalnevio.client.gui;

import com.mojang.blaze3d.platform.Lighting;
import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.math.Axis;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.render.pip.PictureInPictureRenderer;
import net.minecraft.client.renderer.SubmitNodeCollector;
import net.minecraft.client.renderer.entity.EntityRenderDispatcher;
import net.minecraft.client.renderer.state.level.CameraRenderState;

/** Renders {@code MorphEntitiesState} by asking the dispatcher to draw each placed entry. */
public class MorphEntitiesRenderer extends PictureInPictureRenderer<MorphEntitiesState>
{
    private final EntityRenderDispatcher entityRenderDispatcher;

    public MorphEntitiesRenderer(final Minecraft minecraft)
    {
        super();
        this.entityRenderDispatcher = minecraft.getEntityRenderDispatcher();
    }

    @Override
    public Class<MorphEntitiesState> getRenderStateClass()
    {
        return MorphEntitiesState.class;
    }

    @Override
    protected void renderToTexture(final MorphEntitiesState state, final PoseStack pose, final SubmitNodeCollector collector)
    {
        final Lighting lighting = Minecraft.getInstance().gameRenderer.lighting();
        lighting.setupFor(Lighting.Entry.ENTITY_IN_UI);

        // Shifts left by half of x1 - x0; with the record's width/height constructor x0 is 0, so a
        // state 200 wide moves every entry by -100.
        pose.translate(-(state.x1() - state.x0()) / 2F, 0F, 0F);

        // One empty camera state is shared by every entry submitted below.
        final CameraRenderState cameraState = new CameraRenderState();

        for (final MorphEntitiesState.Entry entry : state.entries())
        {
            pose.pushPose();
            pose.translate(entry.x(), entry.y(), entry.z());
            pose.rotateDegrees(Axis.XP, -10F);
            pose.scale(entry.scale(), entry.scale(), entry.scale());
            pose.rotateDegrees(Axis.ZP, 180F);
            try
            {
                this.entityRenderDispatcher.submit(entry.state(), cameraState, 0.0, 0.0, 0.0, pose, collector);
            }
            catch (final Exception ignored)
            {
                // Entries that fail to render are skipped.
            }
            // Popping after the try block restores the pose even when submit throws, so one
            // failing entry does not shift the entries after it.
            pose.popPose();
        }
    }

    @Override
    protected float getTranslateY(final int height, final int guiScale)
    {
        return 0F;
    }

    @Override
    protected String getTextureLabel()
    {
        return "morph selector";
    }
}
