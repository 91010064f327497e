// Stand-in for Minecraft's client: the singleton, host entry points posting client events.
package net.minecraft.client;

import com.mojang.blaze3d.platform.InputConstants;
import com.mojang.blaze3d.vertex.PoseStack;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.Gui;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.PauseScreen;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.multiplayer.PlayerInfo;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.culling.Frustum;
import net.minecraft.client.renderer.entity.EntityRenderDispatcher;
import net.minecraft.client.renderer.entity.EntityRenderer;
import net.minecraft.client.renderer.entity.player.PlayerRenderer;
import net.minecraft.client.resources.SkinManager;
import net.minecraft.util.Mth;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.HumanoidArm;
import net.minecraft.world.level.material.FogType;
import net.minecraftforge.client.event.ClientPlayerNetworkEvent;
import net.minecraftforge.client.event.EntityRenderersEvent;
import net.minecraftforge.client.event.InputEvent;
import net.minecraftforge.client.event.RegisterGuiOverlaysEvent;
import net.minecraftforge.client.event.RegisterKeyMappingsEvent;
import net.minecraftforge.client.event.RenderArmEvent;
import net.minecraftforge.client.event.ViewportEvent;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.IEventBus;

import org.lwjgl.glfw.GLFW;

public final class Minecraft {
    private static final Minecraft INSTANCE = new Minecraft();
    private static final Frustum FRUSTUM = new Frustum();

    public LocalPlayer f_91074_;
    public ClientLevel f_91073_;
    public final Options f_91066_ = new Options();
    public Screen f_91080_;
    public final MouseHandler f_91067_ = new MouseHandler();
    public final Map<UUID, PlayerInfo> playerInfos = new HashMap<>();
    public final Font f_91062_ = new Font();
    public final Gui gui = new Gui();
    private final EntityRenderDispatcher entityRenderDispatcher = new EntityRenderDispatcher();
    private final SkinManager skinManager = new SkinManager();

    // What the last frame drew (the HUD is in gui).
    public final MultiBufferSource.BufferSource buffers = new MultiBufferSource.BufferSource();
    public float fogFar;
    public float fogRed;
    public float fogBlue;
    public GuiGraphics guiGraphics;

    private Minecraft() {}

    public static Minecraft m_91087_() { return INSTANCE; }

    public void m_91152_(Screen screen) {
        // Opening a screen lets go of every key, as the game does.
        if (screen != null) KeyMapping.releaseAll(f_91066_.keyMappings);
        // The screen is only stored: unlike the game, the old screen is not told it was removed,
        // the new one is not initialised, and no Forge screen event is posted.
        f_91080_ = screen;
    }

    /**
     * Always the local player here, where the game keeps a separate camera entity that spectating
     * another entity changes.
     */
    public Entity m_91288_() { return f_91074_; }
    public EntityRenderDispatcher m_91290_() { return entityRenderDispatcher; }
    public SkinManager m_91109_() { return skinManager; }

    public void startup(IEventBus modBus) {
        modBus.post(new RegisterKeyMappingsEvent(f_91066_));
        modBus.post(new RegisterGuiOverlaysEvent(gui.overlays));
        modBus.post(new EntityRenderersEvent.RegisterRenderers(entityRenderDispatcher));
    }

    public void joinWorld(ClientLevel level, LocalPlayer player) {
        f_91073_ = level;
        f_91074_ = player;
        level.m_104627_(player.m_19879_(), player);
        MinecraftForge.EVENT_BUS.post(new ClientPlayerNetworkEvent.LoggingIn());
    }

    public void disconnect() {
        if (f_91074_ != null) MinecraftForge.EVENT_BUS.post(new ClientPlayerNetworkEvent.LoggingOut());
        f_91074_ = null;
        f_91073_ = null;
        f_91080_ = null;
        playerInfos.clear();
    }

    public void tick() {
        // Between the two tick events only the level ticks, where the game's client tick also
        // handles input, the open screen, sounds and more.
        MinecraftForge.EVENT_BUS.post(new TickEvent.ClientTickEvent(TickEvent.Phase.START));
        if (f_91073_ != null) f_91073_.tick();
        MinecraftForge.EVENT_BUS.post(new TickEvent.ClientTickEvent(TickEvent.Phase.END));
    }

    public void keyPress(int key, boolean shift) {
        InputConstants.HELD.add(key);
        if (shift) {
            InputConstants.HELD.add(GLFW.GLFW_KEY_LEFT_SHIFT);
        } else {
            InputConstants.HELD.remove(GLFW.GLFW_KEY_LEFT_SHIFT);
        }
        if (key == GLFW.GLFW_KEY_ESCAPE) {
            m_91152_(f_91080_ == null ? new PauseScreen(true) : null);
        } else {
            KeyMapping.press(f_91066_.keyMappings, key, shift);
        }
    }

    public void keyRelease(int key) {
        InputConstants.HELD.remove(key);
        KeyMapping.release(f_91066_.keyMappings, key);
    }

    // Input entry points answer whether the input reached the game (not cancelled).
    public boolean mouseButton(int button, int action) {
        return !MinecraftForge.EVENT_BUS.post(new InputEvent.MouseButton.Pre(button, action));
    }

    public boolean scroll(double delta) {
        return !MinecraftForge.EVENT_BUS.post(new InputEvent.MouseScrollingEvent(delta));
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    public void render(float partialTick) {
        buffers.clear();
        Entity camera = m_91288_();
        if (f_91073_ == null || camera == null) return;
        boolean firstPerson = f_91066_.m_92176_().m_90612_();
        double camX = Mth.m_14139_(partialTick, camera.f_19790_, camera.m_20185_());
        double camY = Mth.m_14139_(partialTick, camera.f_19791_, camera.m_20186_());
        double camZ = Mth.m_14139_(partialTick, camera.f_19792_, camera.m_20189_());
        PoseStack poseStack = new PoseStack();
        for (Entity e : f_91073_.getAllEntities()) {
            EntityRenderer renderer = entityRenderDispatcher.m_114382_(e);
            if ((e != camera || !firstPerson) && renderer.m_5523_(e, FRUSTUM, camX, camY, camZ)) {
                entityRenderDispatcher.render(e, Mth.m_14139_(partialTick, e.f_19790_, e.m_20185_()) - camX,
                        Mth.m_14139_(partialTick, e.f_19791_, e.m_20186_()) - camY,
                        Mth.m_14139_(partialTick, e.f_19792_, e.m_20189_()) - camZ,
                        partialTick, poseStack, buffers, entityRenderDispatcher.m_114394_(e, partialTick));
            }
        }
        int light = 15728880;
        if (firstPerson && !MinecraftForge.EVENT_BUS.post(new RenderArmEvent(poseStack, buffers, light, f_91074_, HumanoidArm.RIGHT))) {
            ((PlayerRenderer) entityRenderDispatcher.m_114382_(f_91074_)).m_117770_(poseStack, buffers, light, f_91074_);
        }
        renderFog(new Camera(camera));
        guiGraphics = new GuiGraphics(this, buffers);
        gui.render(guiGraphics, partialTick);
        if (f_91080_ != null) f_91080_.render(guiGraphics, 0, 0, partialTick);
    }

    // Vanilla-like defaults; Forge events adjust them.
    private void renderFog(Camera camera) {
        FogType fogType = camera.m_167685_();
        boolean water = fogType == FogType.WATER;
        // These distances are fixed values, where the game works them out from the render distance
        // and, under water, from the biome and how long the player has been under.
        float near = water ? -8F : 172.8F;
        float far = water ? 96F : 192F;
        ViewportEvent.RenderFog fog = new ViewportEvent.RenderFog(camera, fogType, near, far);
        // The changed distances apply only when a listener cancels the event.
        fogFar = MinecraftForge.EVENT_BUS.post(fog) ? fog.getFarPlaneDistance() : far;
        // The starting colours are fixed values, where the game derives them from the biome, the
        // weather and the time of day.
        ViewportEvent.ComputeFogColor color = water ? new ViewportEvent.ComputeFogColor(camera, 0.05F, 0.2F, 0.5F)
                : new ViewportEvent.ComputeFogColor(camera, 0.7F, 0.8F, 1F);
        MinecraftForge.EVENT_BUS.post(color);
        fogRed = color.getRed();
        fogBlue = color.getBlue();
    }
}
