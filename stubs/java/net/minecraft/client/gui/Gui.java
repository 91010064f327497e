// Stand-in for Minecraft's Gui with Forge's overlays: draws them, records what showed.
package net.minecraft.client.gui;

import java.util.ArrayList;
import java.util.List;

import net.minecraftforge.client.event.RenderGuiOverlayEvent;
import net.minecraftforge.client.gui.overlay.NamedGuiOverlay;
import net.minecraftforge.client.gui.overlay.VanillaGuiOverlay;
import net.minecraftforge.common.MinecraftForge;

public class Gui {
    // The fixed window at GUI scale 2.
    public static final int WIDTH = 427;
    public static final int HEIGHT = 240;

    public final List<NamedGuiOverlay> overlays = new ArrayList<>(List.of(
            VanillaGuiOverlay.CROSSHAIR.type(), VanillaGuiOverlay.AIR_LEVEL.type()));
    public final List<String> drawn = new ArrayList<>();
    // -1 when the last frame showed no air bar.
    public int airShown = -1;

    public void render(GuiGraphics graphics, float partialTick) {
        drawn.clear();
        airShown = -1;
        for (NamedGuiOverlay overlay : overlays) {
            if (MinecraftForge.EVENT_BUS.post(new RenderGuiOverlayEvent.Pre(overlay))) {
                continue;
            }
            overlay.overlay().render(this, graphics, partialTick, WIDTH, HEIGHT);
            drawn.add(overlay.id());
            MinecraftForge.EVENT_BUS.post(new RenderGuiOverlayEvent.Post(overlay));
        }
    }
}
