// Stand-in for Minecraft's GuiGraphics: records what a HUD draws (text, blitted textures, fills) in
// public lists; entity bodies go into the frame's buffer source like any render.
package net.minecraft.client.gui;

import com.mojang.blaze3d.vertex.PoseStack;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;

public class GuiGraphics {
    public final List<String> texts = new ArrayList<>();
    public final List<ResourceLocation> blits = new ArrayList<>();
    /** x1, y1, x2, y2, colour of each fill. */
    public final List<int[]> fills = new ArrayList<>();

    private final PoseStack pose = new PoseStack();
    private final MultiBufferSource.BufferSource bufferSource;
    private final int width;
    private final int height;

    public GuiGraphics(Minecraft minecraft, MultiBufferSource.BufferSource bufferSource) {
        this.bufferSource = bufferSource;
        // The host's GUI scale is 2.
        this.width = minecraft.m_91268_().m_85443_() / 2;
        this.height = minecraft.m_91268_().m_85444_() / 2;
    }

    public int guiWidth() {
        return width;
    }

    public int guiHeight() {
        return height;
    }

    public PoseStack pose() {
        return pose;
    }

    public MultiBufferSource.BufferSource bufferSource() {
        return bufferSource;
    }

    public void fill(int x1, int y1, int x2, int y2, int colour) {
        fills.add(new int[] {x1, y1, x2, y2, colour});
    }

    /** Returns the x just past the text, as the game does. */
    public int drawString(Font font, String text, int x, int y, int colour) {
        texts.add(text);
        return x + font.width(text);
    }

    public int drawString(Font font, Component text, int x, int y, int colour) {
        return drawString(font, text.getString(), x, y, colour);
    }

    public void drawCenteredString(Font font, Component text, int x, int y, int colour) {
        String s = text.getString();
        drawString(font, s, x - font.width(s) / 2, y, colour);
    }

    public void blit(ResourceLocation texture, int x, int y, float u, float v, int width, int height,
                     int textureWidth, int textureHeight) {
        blits.add(texture);
    }
}
