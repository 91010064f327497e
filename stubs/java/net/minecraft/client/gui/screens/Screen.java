// Stand-in for Minecraft's Screen: an open menu.
package net.minecraft.client.gui.screens;

import com.mojang.blaze3d.platform.InputConstants;

import net.minecraft.client.gui.GuiGraphics;

import org.lwjgl.glfw.GLFW;

public class Screen {
    public static boolean m_96638_() {
        return InputConstants.m_84830_(0L, GLFW.GLFW_KEY_LEFT_SHIFT) || InputConstants.m_84830_(0L, GLFW.GLFW_KEY_RIGHT_SHIFT);
    }

    /**
     * Draws nothing, unlike Minecraft, whose Screen draws its widgets.
     */
    public void render(GuiGraphics graphics, int mouseX, int mouseY, float partialTick) { }
}
