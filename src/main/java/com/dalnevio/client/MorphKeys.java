/*
 * Declares six key mappings for moving the morph selector, the favourite key and the active power,
 * and registers them with Forge. Once per client tick it turns their presses into SelectorHud
 * calls or an ability request sent to the server. Queued presses are handled one by one, while the
 * favourite key reports just one press and one release, tracked across ticks in favouriteWasDown.
 */
package com.dalnevio.client;

import com.mojang.blaze3d.platform.InputConstants;
import com.dalnevio.client.gui.SelectorHud;
import com.dalnevio.morph.MorphHandler;
import com.dalnevio.morph.MorphInfo;
import com.dalnevio.network.MorphNetworking;
import com.dalnevio.trait.KeyAbility;

import net.minecraft.client.KeyMapping;
import net.minecraft.client.Minecraft;
import net.minecraftforge.client.event.RegisterKeyMappingsEvent;
import net.minecraftforge.client.settings.KeyConflictContext;
import net.minecraftforge.client.settings.KeyModifier;

import org.lwjgl.glfw.GLFW;

/**
 * All of the keybinds and their per-tick handling.
 */
public final class MorphKeys {
    private static final String CATEGORY = "key.categories.morph";

    /**
     * Left and right share the bracket keys with up and down and differ only by the Shift
     * modifier.
     */
    public static final KeyMapping selectorUp =
            key("morph.key.selectorUp", KeyModifier.NONE, GLFW.GLFW_KEY_LEFT_BRACKET);
    public static final KeyMapping selectorDown =
            key("morph.key.selectorDown", KeyModifier.NONE, GLFW.GLFW_KEY_RIGHT_BRACKET);
    public static final KeyMapping selectorLeft =
            key("morph.key.selectorLeft", KeyModifier.SHIFT, GLFW.GLFW_KEY_LEFT_BRACKET);
    public static final KeyMapping selectorRight =
            key("morph.key.selectorRight", KeyModifier.SHIFT, GLFW.GLFW_KEY_RIGHT_BRACKET);

    /** Grave accent. Press and release are both passed to the selector HUD. */
    public static final KeyMapping favourite =
            key("morph.key.favourite", KeyModifier.NONE, GLFW.GLFW_KEY_GRAVE_ACCENT);

    /** {@code V}. Triggers the active trait's {@link KeyAbility}. */
    public static final KeyMapping ability =
            key("morph.key.ability", KeyModifier.NONE, GLFW.GLFW_KEY_V);

    private static KeyMapping key(String name, KeyModifier modifier, int defaultKey) {
        // All six are IN_GAME mappings, so they don't conflict with keys used only in GUI screens.
        return new KeyMapping(name, KeyConflictContext.IN_GAME, modifier,
                InputConstants.Type.KEYSYM, defaultKey, CATEGORY);
    }

    private MorphKeys() {}

    public static void register(RegisterKeyMappingsEvent event) {
        event.register(selectorUp);
        event.register(selectorDown);
        event.register(selectorLeft);
        event.register(selectorRight);
        event.register(favourite);
        event.register(ability);
    }

    /** Asks the server to run the current morph's active power. */
    public static void useAbility(Minecraft mc) {
        if (mc.f_91074_ == null) return;
        MorphInfo info = MorphHandler.getInfo(mc.f_91074_);
        // The message is sent only while morphed with an active KeyAbility trait, and it carries
        // no data of its own.
        if (info.isMorphed() && info.activeTrait(KeyAbility.class) != null) {
            MorphNetworking.CHANNEL.sendToServer(new MorphNetworking.MorphAbilityMessage());
        }
    }

    public static void tick(Minecraft mc) {
        SelectorHud hud = SelectorHud.INSTANCE;

        // Up and down pass false and true as the first argument and the current Shift state as the
        // second, while left and right always pass true as the second. Each loop makes one call
        // per time m_90859_ returns true.
        while (selectorUp.m_90859_()) {
            hud.onSelectorKey(false, SelectorHud.isShiftDown());
        }
        while (selectorDown.m_90859_()) {
            hud.onSelectorKey(true, SelectorHud.isShiftDown());
        }
        while (selectorLeft.m_90859_()) {
            hud.onSelectorKey(false, true);
        }
        while (selectorRight.m_90859_()) {
            hud.onSelectorKey(true, true);
        }

        // Each pending ability press sends its own message.
        while (ability.m_90859_()) {
            useAbility(mc);
        }

        // Favourite: the HUD is told about the press once, and about the
        // release once. While a screen is open the key counts as released.
        boolean favouriteDown = favourite.m_90857_() && mc.f_91080_ == null;
        // Extra queued presses while the key is already down are consumed without another
        // onFavouriteKey(false).
        while (favourite.m_90859_()) {
            if (!favouriteWasDown) {
                hud.onFavouriteKey(false);
                favouriteWasDown = true;
            }
        }
        // If a press is queued while f_91080_ is non-null, favouriteDown is false, so the same
        // tick reports the press and then the release.
        if (favouriteWasDown && !favouriteDown) {
            favouriteWasDown = false;
            hud.onFavouriteKey(true);
        }
    }

    /**
     * Carries the held state between ticks. It starts false, so the first press is reported.
     */
    private static boolean favouriteWasDown;
}
