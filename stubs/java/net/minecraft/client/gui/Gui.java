// Stand-in for Minecraft's Gui (with Forge's overlay layers): draws each overlay between
// RenderGuiOverlayEvent.Pre (cancel skips it) and Post, and records what the frame showed.
package net.minecraft.client.gui;

import java.util.ArrayList;
import java.util.List;

import net.minecraftforge.client.event.RenderGuiOverlayEvent;
import net.minecraftforge.client.gui.overlay.NamedGuiOverlay;
import net.minecraftforge.client.gui.overlay.VanillaGuiOverlay;
import net.minecraftforge.common.MinecraftForge;

public class Gui {
    public static final int WIDTH = 427;
    public static final int HEIGHT = 240;

    /** Draw order: vanilla layers, then the ones registered above all. */
    public final List<NamedGuiOverlay> overlays = new ArrayList<>(List.of(
            VanillaGuiOverlay.CROSSHAIR.type(), VanillaGuiOverlay.AIR_LEVEL.type()));
    /** Ids of the overlays the last frame drew. */
    public final List<String> drawn = new ArrayList<>();
    /** The air value the last frame's air bar showed, or -1 when it showed none. */
    public int airShown = -1;

    public void render(GuiGraphics graphics, float partialTick) {
        drawn.clear();
        airShown = -1;
        for (NamedGuiOverlay overlay : overlays) {
            if (MinecraftForge.EVENT_BUS.post(new RenderGuiOverlayEvent.Pre(graphics, partialTick, overlay))) {
                continue;
            }
            overlay.overlay().render(this, graphics, partialTick, WIDTH, HEIGHT);
            drawn.add(overlay.id());
            MinecraftForge.EVENT_BUS.post(new RenderGuiOverlayEvent.Post(graphics, partialTick, overlay));
        }
    }
}
