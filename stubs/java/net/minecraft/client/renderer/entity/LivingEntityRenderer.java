// Stand-in for Minecraft's LivingEntityRenderer: poses and draws the model.
package net.minecraft.client.renderer.entity;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.Minecraft;
import net.minecraft.client.model.EntityModel;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.util.Mth;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;

import org.joml.Quaternionf;

public abstract class LivingEntityRenderer<T extends LivingEntity, M extends EntityModel<T>> extends EntityRenderer<T> {
    protected final M model;

    protected LivingEntityRenderer(EntityRendererProvider.Context context, M model, float shadowRadius) {
        super(context);
        this.model = model;
        this.shadowRadius = shadowRadius;
    }

    public M m_7200_() {
        return model;
    }

    @Override
    public void m_7392_(T entity, float yaw, float partialTick, PoseStack poseStack, MultiBufferSource buffers, int light) {
        // No RenderLivingEvent, layers, death tilt or hurt tint here, unlike Minecraft with Forge.
        poseStack.m_85836_();
        float bodyYaw = Mth.m_14179_(partialTick, entity.f_20884_, entity.f_20883_);
        poseStack.m_252781_(new Quaternionf().rotationY((float) Math.toRadians(180F - bodyYaw)));
        poseStack.m_85841_(-1F, -1F, 1F);
        poseStack.m_252880_(0F, -1.501F, 0F);
        model.setupAnim(entity, partialTick);
        // Invisible entities are never drawn here; Minecraft still draws them see-through for a
        // viewer allowed to see them.
        if (!entity.m_20145_()) {
            model.renderToBuffer(poseStack, buffers.m_6299_(model.m_103119_(m_5478_(entity))), light,
                    OverlayTexture.f_118083_, 1F, 1F, 1F, 1F);
        }
        poseStack.m_85849_();
        super.m_7392_(entity, yaw, partialTick, poseStack, buffers, light);
    }

    @Override
    protected boolean shouldShowName(T entity) {
        return entity instanceof Player && entity != Minecraft.m_91087_().m_91288_() && !entity.m_20145_();
    }
}
