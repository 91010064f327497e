// Stand-in for Forge's KeyModifier: the modifier key a mapping needs held.
package net.minecraftforge.client.settings;

public enum KeyModifier {
    NONE,
    SHIFT
}
