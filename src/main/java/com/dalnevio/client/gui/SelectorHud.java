package com.dalnevio.client.gui;

import com.dalnevio.MorphConfig;
import com.dalnevio.morph.MorphHandler;
import com.dalnevio.morph.MorphInfo;
import com.dalnevio.morph.MorphState;
import com.dalnevio.morph.MorphStorage;
import com.dalnevio.morph.MorphVariant;
import com.dalnevio.morph.PlayerMorphData;
import com.dalnevio.network.MorphNetworking;
import com.dalnevio.trait.Trait;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import net.minecraft.client.Minecraft;
import net.minecraft.client.MouseHandler;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.gui.screens.inventory.InventoryScreen;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.LivingEntity;

import org.joml.Quaternionf;

/**
 * The morph selector (groups of owned forms, chosen with the bracket keys and the mouse) and the
 * radial menu of favourites (held favourite key, picked by mouse direction).
 */
public final class SelectorHud {
    public static final SelectorHud INSTANCE = new SelectorHud();

    /** Set while the HUD draws form bodies, so their name tags stay hidden. */
    public static boolean drawingEntities;

    /** The selector closes after this many ticks without input. */
    private static final int CLOSE_TICKS = 100;
    private static final int CELL = 40;
    private static final int RING_RADIUS = 60;
    /** Mouse offsets (window pixels) shorter than this pick nothing, so a still mouse chooses nothing. */
    private static final double DEAD_ZONE = 16;

    public boolean showSelector;
    public boolean showRadial;
    /**
     * The mouse position when the ring opened. A grabbed cursor drifts with every turn of the
     * camera, so the pick is measured from here rather than from the window centre.
     */
    private double radialX, radialY;

    private int group;
    private int form;
    private int idleTicks;
    /** Bodies by variant identifier; building a MorphState makes an entity, so it is done once. */
    private final Map<String, MorphState> states = new HashMap<>();
    private PlayerMorphData statesFor;

    private SelectorHud() {}

    public static boolean isShiftDown() {
        return Screen.m_96638_();
    }

    // ------------------------------------------------------------ input

    public void onSelectorKey(boolean down, boolean horizontal) {
        LocalPlayer player = Minecraft.m_91087_().f_91074_;
        PlayerMorphData data = MorphStorage.clientMorphs;
        if (showRadial || player == null || data == null) return;
        idleTicks = 0;
        if (!showSelector) {
            // The opening press only shows the selector, at the form the player wears now.
            if (!MorphHandler.canShowMorphSelector(player)) return;
            showSelector = true;
            selectCurrent(player, data);
            return;
        }
        move(data, down ? 1 : -1, horizontal);
    }

    public void onFavouriteKey(boolean release) {
        LocalPlayer player = Minecraft.m_91087_().f_91074_;
        PlayerMorphData data = MorphStorage.clientMorphs;
        if (player == null || data == null) return;
        if (release) {
            if (showRadial) {
                showRadial = false;
                MorphVariant chosen = radialChoice(favourites(data));
                if (chosen != null) send(new MorphNetworking.MorphInputMessage(chosen.identifier(), false, false, false));
            }
        } else if (showSelector) {
            idleTicks = 0;
            MorphVariant variant = selected(data);
            // The server never favourites the self form, so asking is pointless.
            if (variant != null && !variant.isSelf()) {
                send(new MorphNetworking.MorphInputMessage(variant.identifier(), true, !variant.favourite(), false));
            }
        } else if (MorphHandler.canShowMorphSelector(player)) {
            showRadial = true;
            MouseHandler mouse = Minecraft.m_91087_().f_91067_;
            radialX = mouse.m_91589_();
            radialY = mouse.m_91594_();
        }
    }

    /** Left click chooses the selected form; right click deletes it (classic mode only). */
    public boolean onMouseButton(int button) {
        // Every press belongs to the radial while it is up, so none reaches the game.
        if (showRadial) return true;
        PlayerMorphData data = MorphStorage.clientMorphs;
        MorphVariant variant = showSelector && data != null ? selected(data) : null;
        if (variant == null) return false;
        if (button == 0) {
            showSelector = false;
            send(new MorphNetworking.MorphInputMessage(variant.identifier(), false, false, false));
            return true;
        }
        if (button == 1 && MorphConfig.INSTANCE.isClassic()) {
            idleTicks = 0;
            if (!variant.isSelf()) send(new MorphNetworking.MorphInputMessage(variant.identifier(), false, false, true));
            return true;
        }
        return false;
    }

    /** Scrolling moves between groups, or between forms with Shift held. */
    public boolean onMouseScroll(double delta) {
        PlayerMorphData data = MorphStorage.clientMorphs;
        if (!showSelector || data == null || delta == 0) return false;
        idleTicks = 0;
        // Scrolling up moves up the list, as the [ key does.
        move(data, delta > 0 ? -1 : 1, isShiftDown());
        return true;
    }

    public void hide() {
        showSelector = false;
        showRadial = false;
    }

    public void tick() {
        LocalPlayer player = Minecraft.m_91087_().f_91074_;
        PlayerMorphData data = MorphStorage.clientMorphs;
        if (player == null || data == null || !MorphHandler.canShowMorphSelector(player)) {
            hide();
            return;
        }
        if (showSelector && ++idleTicks >= CLOSE_TICKS) showSelector = false;
        if (data != statesFor) {
            // Forgets the bodies of released forms.
            Set<String> owned = new HashSet<>();
            data.morphs().forEach(v -> owned.add(v.identifier()));
            states.keySet().retainAll(owned);
            statesFor = data;
        }
    }

    public boolean hidesCrosshair() {
        return showRadial;
    }

    public void clear() {
        hide();
        group = 0;
        form = 0;
        idleTicks = 0;
        states.clear();
        statesFor = null;
    }

    private void selectCurrent(LocalPlayer player, PlayerMorphData data) {
        MorphInfo info = MorphHandler.getInfo(player);
        String current = info.isMorphed() ? info.nextState.variant.identifier() : MorphVariant.DEFAULT_PLAYER_STATE;
        List<List<MorphVariant>> groups = data.groups();
        group = 0;
        form = 0;
        for (int g = 0; g < groups.size(); g++) {
            for (int f = 0; f < groups.get(g).size(); f++) {
                if (groups.get(g).get(f).identifier().equals(current)) {
                    group = g;
                    form = f;
                }
            }
        }
    }

    private void move(PlayerMorphData data, int step, boolean horizontal) {
        List<List<MorphVariant>> groups = data.groups();
        if (groups.isEmpty()) return;
        clamp(groups);
        if (horizontal) {
            form = Math.floorMod(form + step, groups.get(group).size());
        } else {
            group = Math.floorMod(group + step, groups.size());
            form = 0;
        }
    }

    /** Keeps the selection inside the collection, which shrinks when a form is deleted. Needs a group. */
    private void clamp(List<List<MorphVariant>> groups) {
        group = Math.max(0, Math.min(group, groups.size() - 1));
        form = Math.max(0, Math.min(form, groups.get(group).size() - 1));
    }

    private MorphVariant selected(PlayerMorphData data) {
        List<List<MorphVariant>> groups = data.groups();
        if (groups.isEmpty()) return null;
        clamp(groups);
        return groups.get(group).get(form);
    }

    private static List<MorphVariant> favourites(PlayerMorphData data) {
        return data.morphs().stream().filter(MorphVariant::favourite).toList();
    }

    /** The favourite the mouse points at from where the ring opened; the first one sits at the top. */
    private MorphVariant radialChoice(List<MorphVariant> favourites) {
        MouseHandler mouse = Minecraft.m_91087_().f_91067_;
        double dx = mouse.m_91589_() - radialX;
        double dy = mouse.m_91594_() - radialY;
        if (favourites.isEmpty() || dx * dx + dy * dy < DEAD_ZONE * DEAD_ZONE) return null;
        double angle = Math.atan2(dx, -dy);
        int index = (int) Math.round(angle / (2 * Math.PI / favourites.size()));
        return favourites.get(Math.floorMod(index, favourites.size()));
    }

    private static void send(MorphNetworking.MorphInputMessage message) {
        MorphNetworking.CHANNEL.sendToServer(message);
    }

    // ------------------------------------------------------------ drawing

    public void render(GuiGraphics graphics, float partialTick) {
        LocalPlayer player = Minecraft.m_91087_().f_91074_;
        PlayerMorphData data = MorphStorage.clientMorphs;
        if (player == null || data == null) return;
        if (showSelector) renderSelector(graphics, player, data);
        if (showRadial) renderRadial(graphics, player, favourites(data));
    }

    private void renderSelector(GuiGraphics graphics, LocalPlayer player, PlayerMorphData data) {
        Font font = Minecraft.m_91087_().f_91062_;
        List<List<MorphVariant>> groups = data.groups();
        if (groups.isEmpty()) return;
        clamp(groups);
        // The selected group sits at the vertical middle; the others stack above and below it.
        int middle = graphics.guiHeight() / 2 - CELL / 2;
        for (int g = 0; g < groups.size(); g++) {
            int y = middle + (g - group) * CELL;
            if (y + CELL < 0 || y > graphics.guiHeight()) continue;
            List<MorphVariant> forms = groups.get(g);
            // Other groups show their first form; the selected group lays its forms out in a row.
            int count = g == group ? forms.size() : 1;
            for (int f = 0; f < count; f++) {
                boolean chosen = g == group && f == form;
                drawCell(graphics, font, player, forms.get(f), 4 + f * CELL, y, chosen);
            }
        }
        MorphVariant variant = groups.get(group).get(form);
        MorphState state = state(variant, player);
        int x = 8 + groups.get(group).size() * CELL;
        int y = middle;
        Component name = variant.isPlayer() ? Component.m_237113_(variant.playerName().orElse(""))
                : state.getEntityOrPlayer(player).m_7755_();
        graphics.drawString(font, name, x, y, 0xFFFFFF);
        for (Trait trait : state.traits()) {
            if (trait.isHidden()) continue;
            y += 12;
            ResourceLocation icon = trait.icon();
            if (icon != null) graphics.blit(icon, x, y - 2, 0, 0, 10, 10, 10, 10);
            graphics.drawString(font, Component.m_237115_(trait.translationKey()), x + 12, y, 0xCCCCCC);
        }
        String hint = MorphConfig.INSTANCE.isClassic() ? "morph.selector.hintClassic" : "morph.selector.hint";
        graphics.drawString(font, Component.m_237115_(hint), 4, graphics.guiHeight() - 12, 0xAAAAAA);
    }

    private void renderRadial(GuiGraphics graphics, LocalPlayer player, List<MorphVariant> favourites) {
        Font font = Minecraft.m_91087_().f_91062_;
        int cx = graphics.guiWidth() / 2;
        int cy = graphics.guiHeight() / 2;
        if (favourites.isEmpty()) {
            graphics.drawCenteredString(font, Component.m_237115_("morph.selector.noFavourites"), cx, cy - 4, 0xFFFFFF);
            return;
        }
        MorphVariant chosen = radialChoice(favourites);
        for (int i = 0; i < favourites.size(); i++) {
            double angle = 2 * Math.PI * i / favourites.size();
            int x = cx + (int) Math.round(Math.sin(angle) * RING_RADIUS) - CELL / 2;
            int y = cy - (int) Math.round(Math.cos(angle) * RING_RADIUS) - CELL / 2;
            drawCell(graphics, font, player, favourites.get(i), x, y, favourites.get(i) == chosen);
        }
    }

    /** One form: a backdrop (brighter when selected), its body and a star for favourites. */
    private void drawCell(GuiGraphics graphics, Font font, LocalPlayer player, MorphVariant variant,
                          int x, int y, boolean selected) {
        graphics.fill(x, y, x + CELL - 2, y + CELL - 2, selected ? 0xA0FFFFFF : 0x60000000);
        LivingEntity body = state(variant, player).getEntityOrPlayer(player);
        // Fits the larger of width and height into about three quarters of the cell.
        int scale = (int) Math.max(1, Math.min(24, CELL * 0.75F / Math.max(body.m_20206_(), body.m_20205_())));
        drawingEntities = true;
        try {
            InventoryScreen.renderEntityInInventory(graphics, x + CELL / 2 - 1, y + CELL - 6, scale,
                    new Quaternionf().rotateZ((float) Math.PI).rotateY(0.5F), null, body);
        } finally {
            drawingEntities = false;
        }
        if (variant.favourite()) graphics.drawString(font, "\u2605", x + 2, y + 2, 0xFFD700);
    }

    private MorphState state(MorphVariant variant, LocalPlayer player) {
        return states.computeIfAbsent(variant.identifier(), id -> new MorphState(variant, player));
    }
}
