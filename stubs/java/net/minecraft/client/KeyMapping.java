// Stand-in for Minecraft's KeyMapping (with Forge's context and modifier).
package net.minecraft.client;

import com.mojang.blaze3d.platform.InputConstants;

import java.util.List;

import net.minecraftforge.client.settings.KeyConflictContext;
import net.minecraftforge.client.settings.KeyModifier;

public class KeyMapping {
    private final KeyConflictContext context;
    private final KeyModifier modifier;
    private final int key;
    private boolean down;
    private int clicks;

    /**
     * The name, input type and category are ignored, where the game registers the mapping under
     * its name and category.
     */
    public KeyMapping(String name, KeyConflictContext context, KeyModifier modifier, InputConstants.Type type,
            int key, String category) {
        this.context = context;
        this.modifier = modifier;
        this.key = key;
    }

    public boolean m_90859_() {
        if (clicks == 0) return false;
        clicks--;
        return true;
    }

    public boolean m_90857_() {
        return down && context.isActive();
    }

    // As Forge: mappings whose modifier is held win; only if none, those without one.
    public static void press(List<KeyMapping> mappings, int keyCode, boolean shift) {
        List<KeyMapping> onKey = mappings.stream().filter(m -> m.key == keyCode).toList();
        List<KeyMapping> hit = onKey.stream().filter(m -> shift && m.modifier == KeyModifier.SHIFT).toList();
        if (hit.isEmpty()) {
            hit = onKey.stream().filter(m -> m.modifier == KeyModifier.NONE).toList();
        }
        for (KeyMapping m : hit) {
            if (m.context.isActive()) {
                m.down = true;
                m.clicks++;
            }
        }
    }

    public static void release(List<KeyMapping> mappings, int keyCode) {
        mappings.stream().filter(m -> m.key == keyCode).forEach(m -> m.down = false);
    }

    public static void releaseAll(List<KeyMapping> mappings) {
        mappings.forEach(m -> m.down = false);
    }
}
