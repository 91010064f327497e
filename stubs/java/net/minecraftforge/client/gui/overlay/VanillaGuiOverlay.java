// Stand-in for Forge's VanillaGuiOverlay: the layers the mod hooks.
package net.minecraftforge.client.gui.overlay;

import net.minecraft.client.Minecraft;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.tags.FluidTags;

public enum VanillaGuiOverlay {
    /**
     * The crosshair layer draws nothing in this stub, unlike Forge, whose layer renders the
     * crosshair.
     */
    CROSSHAIR("crosshair", (gui, graphics, partialTick, width, height) -> { }),
    // Bubbles show under water or short of air.
    AIR_LEVEL("air_level", (gui, graphics, partialTick, width, height) -> {
        LocalPlayer player = Minecraft.m_91087_().f_91074_;
        if (player != null) {
            int air = player.m_20146_();
            if (air < player.m_6062_() || player.m_204029_(FluidTags.f_13131_)) {
                // This layer only records the air value on the Gui in this stub; Forge's air layer
                // draws the bubbles.
                gui.airShown = air;
            }
        }
    });

    private final NamedGuiOverlay type;

    VanillaGuiOverlay(String id, IGuiOverlay overlay) {
        this.type = new NamedGuiOverlay("minecraft:" + id, overlay);
    }

    public NamedGuiOverlay type() {
        return type;
    }
}
