// Stand-in for Minecraft's InventoryScreen: draws the player preview.
package net.minecraft.client.gui.screens.inventory;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.world.entity.LivingEntity;

import org.joml.Quaternionf;

public class InventoryScreen extends Screen {
    @Override
    public void render(GuiGraphics graphics, int mouseX, int mouseY, float partialTick) {
        Minecraft mc = Minecraft.m_91087_();
        if (mc.f_91074_ != null) {
            renderEntityInInventory(graphics, 51, 75, 30, new Quaternionf().rotationZ((float) Math.PI), null, mc.f_91074_);
        }
    }

    /**
     * cameraOrientation is ignored here, unlike Minecraft, which turns the dispatcher's camera by
     * it.
     */
    public static void renderEntityInInventory(GuiGraphics graphics, int x, int y, int scale, Quaternionf pose,
            Quaternionf cameraOrientation, LivingEntity entity) {
        PoseStack poseStack = graphics.pose();
        poseStack.m_85836_();
        poseStack.m_85837_(x, y, 50.0);
        poseStack.m_85841_(scale, scale, -scale);
        poseStack.m_252781_(pose);
        Minecraft.m_91087_().m_91290_().render(entity, 0.0, 0.0, 0.0, 1F, poseStack, graphics.bufferSource(), 15728880);
        poseStack.m_85849_();
    }
}
