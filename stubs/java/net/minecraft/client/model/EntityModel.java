// Stand-in for Minecraft's EntityModel: a ModelPart tree drawn from its root.
package net.minecraft.client.model;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;

public abstract class EntityModel<T extends Entity> {
    protected final ModelPart root;

    protected EntityModel(ModelPart root) {
        this.root = root;
    }

    public RenderType m_103119_(ResourceLocation texture) {
        return RenderType.m_110473_(texture);
    }

    /**
     * Only turns the head, by head minus body yaw; in Minecraft this is abstract and each model
     * poses its own parts.
     */
    public void setupAnim(T entity, float partialTick) {
        root.resetAll();
        ModelPart head = root.getChild("head");
        if (head != null && entity instanceof LivingEntity living) {
            head.yRot = (float) Math.toRadians(living.f_20885_ - living.f_20883_);
        }
    }

    public void renderToBuffer(PoseStack poseStack, VertexConsumer buffer, int light, int overlay,
            float r, float g, float b, float a) {
        root.render(poseStack, buffer, light, overlay, r, g, b, a);
    }
}
