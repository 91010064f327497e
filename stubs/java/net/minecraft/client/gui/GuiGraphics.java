// Stand-in for Minecraft's GuiGraphics: records what a HUD draws.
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

    private final PoseStack pose = new PoseStack();
    private final MultiBufferSource.BufferSource bufferSource;

    public GuiGraphics(Minecraft minecraft, MultiBufferSource.BufferSource bufferSource) {
        this.bufferSource = bufferSource;
    }

    public int guiWidth() { return Gui.WIDTH; }
    public int guiHeight() { return Gui.HEIGHT; }
    public PoseStack pose() { return pose; }
    public MultiBufferSource.BufferSource bufferSource() { return bufferSource; }

    /**
     * Empty body: nothing is drawn or recorded, where the game fills the rectangle.
     */
    public void fill(int x1, int y1, int x2, int y2, int colour) { }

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

    /**
     * Only the texture is recorded; the game draws that region.
     */
    public void blit(ResourceLocation texture, int x, int y, float u, float v, int width, int height,
                     int textureWidth, int textureHeight) {
        blits.add(texture);
    }
}
