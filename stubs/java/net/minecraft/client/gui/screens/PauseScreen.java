// Stand-in for Minecraft's PauseScreen: the menu Escape opens in game.
package net.minecraft.client.gui.screens;

public class PauseScreen extends Screen {
    public PauseScreen(boolean showPauseMenu) {
    }
}
