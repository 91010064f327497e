// Stand-in for Forge's NamedGuiOverlay.
package net.minecraftforge.client.gui.overlay;

public record NamedGuiOverlay(String id, IGuiOverlay overlay) {
}
