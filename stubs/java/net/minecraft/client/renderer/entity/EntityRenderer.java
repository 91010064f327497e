// Stand-in for Minecraft's EntityRenderer: texture, offset and name tag.
package net.minecraft.client.renderer.entity;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.culling.Frustum;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.client.event.RenderNameTagEvent;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.eventbus.api.Event;

public abstract class EntityRenderer<T extends Entity> {
    protected float shadowRadius;
    protected float f_114477_;

    protected EntityRenderer(EntityRendererProvider.Context context) { }

    /**
     * Culls nothing here; Minecraft tests the entity's bounding box against the frustum.
     */
    public boolean m_5523_(T entity, Frustum frustum, double camX, double camY, double camZ) { return true; }
    public Vec3 m_7860_(T entity, float partialTick) { return Vec3.f_82478_; }

    public abstract ResourceLocation m_5478_(T entity);

    public void m_7392_(T entity, float yaw, float partialTick, PoseStack poseStack, MultiBufferSource buffers, int light) {
        RenderNameTagEvent event = new RenderNameTagEvent(entity.m_5446_());
        MinecraftForge.EVENT_BUS.post(event);
        Event.Result result = event.getResult();
        if (result != Event.Result.DENY && (result == Event.Result.ALLOW || shouldShowName(entity))) {
            renderNameTag(entity, event.getContent(), poseStack, buffers, light);
        }
    }

    /**
     * Always false here; Minecraft shows custom names set visible, or a custom name under the
     * crosshair.
     */
    protected boolean shouldShowName(T entity) { return false; }

    protected void renderNameTag(T entity, Component name, PoseStack poseStack, MultiBufferSource buffers, int light) {
        if (buffers instanceof MultiBufferSource.BufferSource recorder) {
            recorder.nameTags.add(name.getString());
        }
    }
}
