/*
 * Runs a whole client and server game through the Game harness and checks the morph client from
 * outside: keys and mouse against the selector and radial menus, what the render buffers record
 * for forms and captures, fog, the air bar, sounds, and the body's copy of the player. Each test
 * gets a fresh game for the player "Dev" and stops it afterwards, with the camera and cursor
 * height put back. Helpers send commands, tap keys and read the server's chosen form, the client
 * body and the owned list, so each test reads as input followed by asserts on both sides.
 */
package com.dalnevio.client;

import static org.junit.jupiter.api.Assertions.*;
import static org.lwjgl.glfw.GLFW.*;

import com.dalnevio.client.gui.SelectorHud;
import com.dalnevio.client.render.CubeCapture;
import com.dalnevio.client.render.MorphPlayerEntity;
import com.dalnevio.client.render.MorphRenderHandler;
import com.dalnevio.entity.AcquisitionEntity;
import com.dalnevio.mixin.LivingEntityAccessor;
import com.dalnevio.morph.MorphHandler;
import com.dalnevio.morph.MorphStorage;
import com.dalnevio.morph.MorphVariant;
import com.dalnevio.network.MorphNetworking;
import com.dalnevio.trait.MoistSkinTrait;
import com.mojang.authlib.GameProfile;
import com.mojang.blaze3d.vertex.PoseStack;

import host.Game;

import java.lang.reflect.Field;
import java.util.Base64;
import java.util.List;
import java.util.UUID;

import net.minecraft.client.CameraType;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.inventory.InventoryScreen;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.entity.EntityRenderer;
import net.minecraft.client.resources.DefaultPlayerSkin;
import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.monster.Creeper;
import net.minecraft.world.entity.monster.Ghast;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.network.NetworkDirection;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class ClientJobsTest {
    /**
     * The HUD is the shared INSTANCE, so its showSelector and showRadial flags are read straight
     * after input instead of through the game.
     */
    private final SelectorHud hud = SelectorHud.INSTANCE;
    private Game g;
    private Minecraft mc;

    @BeforeEach
    void up() {
        g = new Game("Dev");
        mc = g.mc;
    }

    @AfterEach
    void down() {
        // Stopped first; the camera type and cursor height live on the client and are changed by
        // the rendering and radial tests, so both are reset here.
        g.stop();
        mc.f_91066_.cameraType = CameraType.FIRST_PERSON;
        mc.f_91067_.ypos = 240;
    }

    private void cmd(String c) {
        // Command feedback is thrown away; tests check the effect on player state instead.
        g.command(c, s -> { });
    }

    private void morph(String who, String mob) {
        cmd("morph morph " + who + " minecraft:" + mob);
        // Twenty-five ticks lets the transition settle: at 10 ticks a morphed player is still
        // drawn with the capture skin, and 15 more show the form's own texture.
        g.tick(25);
    }

    private void key(int k, boolean shift) {
        // Press, release and one tick, so the client has handled a whole tap before the caller
        // asserts.
        mc.keyPress(k, shift);
        mc.keyRelease(k);
        g.tick();
    }

    private int drawn(String mob) {
        // Vertex count drawn with the mob's entity texture, e.g. "pig" gives
        // textures/entity/pig.png; zero means that model was not drawn.
        return mc.buffers.vertices(new ResourceLocation("textures/entity/" + mob + ".png"));
    }

    private LivingEntity body() {
        // The body the client built for the local player's next state, the one the renderers draw.
        return MorphHandler.getInfo(mc.f_91074_).nextState.getEntityInstance(mc.f_91074_);
    }

    private String serverForm() {
        // The server's view of the form, by id path only, e.g. "creeper".
        return MorphHandler.getInfo(g.player).nextState.variant.id().m_135815_();
    }

    private List<MorphVariant> owned() {
        return MorphHandler.getMorphData(g.player).morphs();
    }

    private ServerPlayer join(GameProfile profile) {
        // A second online player at (3, 0, 0.5); the tick after placement lets the client learn of
        // it.
        ServerPlayer p = new ServerPlayer(g.server, (ServerLevel) g.player.m_9236_(), profile);
        p.m_6034_(3, 0, 0.5);
        g.server.m_6846_().placeNewPlayer(p);
        g.tick();
        return p;
    }

    private void water(boolean on) {
        // Both the server level and the client level get the same column at x 0, z 0 from y 0 to
        // 2, so each side sees the same water.
        for (Level l : new Level[] {g.player.m_9236_(), mc.f_91073_}) {
            for (int y = 0; y < 3; y++) l.setBlock(new BlockPos(0, y, 0), on ? BlockState.WATER : BlockState.AIR);
        }
    }

    @Test
    void selectorMovesFavouritesDeletesAndMorphs() {
        MorphHandler.acquireMorph(g.player, MorphVariant.ofPlayer(UUID.randomUUID(), "Alex", "alex"));
        cmd("morph acquire Dev minecraft:pig");
        cmd("morph acquire Dev minecraft:creeper");
        key(GLFW_KEY_RIGHT_BRACKET, false);
        assertTrue(hud.showSelector);
        key(GLFW_KEY_RIGHT_BRACKET, true);
        key(GLFW_KEY_GRAVE_ACCENT, false);
        assertTrue(owned().get(1).favourite());
        key(GLFW_KEY_LEFT_BRACKET, false);
        assertFalse(mc.scroll(1));
        assertFalse(mc.mouseButton(1, GLFW_PRESS));
        // The pig entry is gone and the creeper comes after the player entry; distinct folds
        // variants whose id paths are both "player".
        assertEquals(List.of("player", "creeper"), owned().stream().map(v -> v.id().m_135815_()).distinct().toList());
        mc.render(0);
        var gg = mc.guiGraphics;
        // The selected creeper shows its ability name and the gunpowder icon in the HUD.
        assertTrue(gg.texts.contains("Explode") && gg.blits.contains(new ResourceLocation("textures/item/gunpowder.png")));
        // Only the highlighted creeper is previewed, and the preview draws no name tags.
        assertTrue(drawn("creeper") > 0 && drawn("pig") == 0 && mc.buffers.nameTags.isEmpty());
        // A left click confirms: the click is not passed on, the selector closes and the server
        // takes the creeper.
        assertFalse(mc.mouseButton(0, GLFW_PRESS));
        assertFalse(hud.showSelector);
        assertEquals("creeper", serverForm());
    }

    @Test
    void radialPicksFavouriteHidesCrosshairAndPauseCloses() {
        cmd("morph acquire Dev minecraft:pig");
        cmd("morph acquire Dev minecraft:creeper");
        // Entries 1 and 2 of the owned list, the pig and the creeper, are marked through
        // handleInput so the ring has exactly two favourites.
        for (MorphVariant v : owned().subList(1, 3)) MorphHandler.handleInput(g.player, v.identifier(), true, true, false);
        // The cursor starts at the top so the later move down is a real drag from where the ring
        // opened.
        mc.f_91067_.ypos = 0;
        mc.keyPress(GLFW_KEY_GRAVE_ACCENT, false);
        g.tick();
        assertTrue(hud.showRadial);
        mc.render(0);
        assertFalse(mc.gui.drawn.contains("minecraft:crosshair"));
        assertTrue(drawn("creeper") > 0 && mc.guiGraphics.texts.contains("\u2605"));
        assertFalse(mc.mouseButton(0, GLFW_PRESS));
        // Pointing down from where the ring opened picks the second of two favourites (the first
        // sits at the top), wherever the grabbed cursor had drifted before.
        mc.f_91067_.ypos = 240;
        mc.keyRelease(GLFW_KEY_GRAVE_ACCENT);
        g.tick();
        assertEquals("creeper", serverForm());
        assertFalse(hud.showRadial);
        assertTrue(mc.scroll(1));
        key(GLFW_KEY_RIGHT_BRACKET, false);
        mc.render(0);
        assertTrue(mc.guiGraphics.texts.contains("Explode"));
        // With no input for 100 ticks the selector closes on its own.
        g.tick(100);
        assertFalse(hud.showSelector);
        key(GLFW_KEY_RIGHT_BRACKET, false);
        // Escape closes the selector and is consumed, so no pause screen opens and f_91080_ stays
        // null.
        key(GLFW_KEY_ESCAPE, false);
        assertFalse(hud.showSelector);
        assertNull(mc.f_91080_);
    }

    @Test
    void loggingOutClearsClientState() {
        morph("Dev", "pig");
        key(GLFW_KEY_RIGHT_BRACKET, false);
        assertTrue(hud.showSelector && MorphStorage.clientMorphs != null && !MorphStorage.CLIENT_STATES.isEmpty());
        // Disconnecting drops the HUD flag and both client stores that the first assert proved
        // were filled.
        mc.disconnect();
        assertFalse(hud.showSelector);
        assertNull(MorphStorage.clientMorphs);
        assertTrue(MorphStorage.CLIENT_STATES.isEmpty());
    }

    @Test
    void abilityKeySendsOnlyForKeyAbilityAndPlaysPowerFx() {
        morph("Dev", "pig");
        // The pig has no key ability, so pressing V must leave the count of client-to-server
        // deliveries unchanged.
        int sent = MorphNetworking.CHANNEL.delivered(NetworkDirection.PLAY_TO_SERVER);
        key(GLFW_KEY_V, false);
        assertEquals(sent, MorphNetworking.CHANNEL.delivered(NetworkDirection.PLAY_TO_SERVER));
        morph("Dev", "creeper");
        key(GLFW_KEY_V, false);
        // The press reaches the creeper body, which reports 1 from m_32310_.
        assertEquals(1, ((Creeper) body()).m_32310_());
        morph("Dev", "ghast");
        key(GLFW_KEY_V, false);
        Ghast ghast = (Ghast) body();
        // The ghast's flag is set by the press and cleared again within 10 ticks.
        assertTrue(ghast.m_32756_());
        g.tick(10);
        assertFalse(ghast.m_32756_());
    }

    @Test
    void morphedPlayerDrawnAsFormWithShadowNameAndRiding() {
        ServerPlayer alex = join(new GameProfile(UUID.randomUUID(), "Alex"));
        cmd("morph morph Alex minecraft:pig");
        g.tick(10);
        mc.render(0);
        // Ten ticks in, Alex is drawn only with the capture skin, and the shadow lies between its
        // starting size and the settled 0.75.
        assertTrue(mc.buffers.vertices(CubeCapture.MORPH_SKIN) > 0 && drawn("pig") == 0);
        float mid = mc.buffers.shadows.get(alex.m_19879_());
        assertTrue(mid > 0.5F && mid < 0.75F, "" + mid);
        g.tick(15);
        mc.render(0);
        assertTrue(drawn("pig") > 0);
        assertEquals(0, mc.buffers.vertices(CubeCapture.MORPH_SKIN));
        assertEquals(0.75F, mc.buffers.shadows.get(alex.m_19879_()), 1e-5);
        assertEquals(List.of("Alex"), mc.buffers.nameTags);
        // Alex rides Dev, so in first person the pig is hidden; third person draws it again.
        alex.m_20329_(g.player);
        g.tick();
        mc.render(0);
        assertEquals(0, drawn("pig"));
        mc.f_91066_.cameraType = CameraType.THIRD_PERSON_BACK;
        mc.render(0);
        assertTrue(drawn("pig") > 0);
        // Invisibility reaches the body through syncWithPlayer, and an invisible form is not
        // drawn.
        alex.m_6842_(true);
        g.tick();
        mc.render(0);
        assertEquals(0, drawn("pig"));
    }

    @Test
    @SuppressWarnings({"unchecked", "rawtypes"})
    void failingFormRendererLeavesLaterEntitiesInPlace() {
        join(new GameProfile(UUID.randomUUID(), "Alex"));
        LivingEntity pig = EntityType.f_20510_.m_20615_(g.player.m_9236_());
        pig.m_6034_(6, 0, 0.5);
        g.player.m_9236_().m_7967_(pig);
        g.tick();
        mc.render(0);
        // Where the pig lands before anything fails, to compare against after the throwing
        // renderer runs.
        float x = mc.buffers.drawn.get(new ResourceLocation("textures/entity/pig.png")).minX;
        EntityRenderer old = mc.m_91290_().m_114382_(EntityType.ENDER_DRAGON.m_20615_(mc.f_91073_));
        // The dragon renderer is replaced by one with no texture that throws on every draw.
        mc.m_91290_().register(EntityType.ENDER_DRAGON, c -> new EntityRenderer<Entity>(c) {
            @Override public ResourceLocation m_5478_(Entity e) { return null; }
            @Override public void m_7392_(Entity e, float yaw, float t, PoseStack ps, MultiBufferSource b, int l) {
                throw new IllegalStateException("model");
            }
        });
        try {
            cmd("morph morph Alex minecraft:ender_dragon");
            // First while the form is captured mid-transition, then once it has settled.
            for (int ticks : new int[] {10, 15}) {
                g.tick(ticks);
                mc.render(0);
                // The pig's left edge must not move, so a throw while drawing a form must not
                // leave its transform applied to later entities.
                assertEquals(x, mc.buffers.drawn.get(new ResourceLocation("textures/entity/pig.png")).minX, 1e-4, "" + ticks);
            }
        } finally {
            // The real renderer goes back even when an assert fails, so the replacement never
            // leaks.
            mc.m_91290_().register(EntityType.ENDER_DRAGON, c -> old);
        }
    }

    @Test
    void inventoryPreviewFitsLargeForm() {
        morph("Dev", "ghast");
        mc.f_91066_.cameraType = CameraType.THIRD_PERSON_BACK;
        mc.render(0);
        MultiBufferSource.Drawn w = mc.buffers.drawn.get(new ResourceLocation("textures/entity/ghast.png"));
        float world = w.maxX - w.minX;
        mc.f_91066_.cameraType = CameraType.FIRST_PERSON;
        mc.m_91152_(new InventoryScreen());
        mc.render(0);
        MultiBufferSource.Drawn p = mc.buffers.drawn.get(new ResourceLocation("textures/entity/ghast.png"));
        // Scale 30, fitted by 1.4 / 4 for the 4-block ghast.
        assertEquals(30 * 0.35F * world, p.maxX - p.minX, 0.5F);
        // The preview flag must be off again once the inventory screen has drawn.
        assertFalse(MorphRenderHandler.inGuiPreview);
    }

    @Test
    void firstPersonHandIsFormsLimb() {
        mc.render(0);
        // Dev's own skin, whose vertices show the plain first-person hand.
        var skin = mc.f_91074_.m_108560_();
        assertTrue(mc.buffers.vertices(skin) > 0);
        morph("Dev", "pig");
        mc.render(0);
        assertEquals(0, mc.buffers.vertices(skin));
        assertTrue(drawn("pig") > 0);
    }

    @Test
    void killPlaysAcquisitionAnimation() {
        Level level = g.player.m_9236_();
        LivingEntity pig = EntityType.f_20510_.m_20615_(level);
        pig.m_6034_(4, 0, 0.5);
        level.m_7967_(pig);
        g.tick();
        // A lethal player attack on the pig should spawn an acquisition entity on the client.
        pig.m_6469_(g.player.m_269291_().m_269075_(g.player), 100);
        var anim = (AcquisitionEntity) mc.f_91073_.getAllEntities().stream()
                .filter(e -> e instanceof AcquisitionEntity).findFirst().orElseThrow();
        boolean out = false;
        // At most 200 frames and ticks; every frame must draw the capture skin until the animation
        // removes itself.
        for (int i = 0; i < 200 && !anim.m_213877_(); i++) {
            mc.render(0.5F);
            assertTrue(mc.buffers.vertices(CubeCapture.MORPH_SKIN) > 0, "frame " + i);
            // Set once any first tendril has grown a child.
            out |= !anim.tendrils.isEmpty() && anim.tendrils.get(0).child != null;
            g.tick();
        }
        assertTrue(out && anim.captureTaken && anim.m_213877_());
        assertNotNull(anim.acquiredCapture);
        assertFalse(mc.f_91073_.getAllEntities().contains(anim));
    }

    @Test
    void swimmerFogAndWaterColour() {
        morph("Dev", "dolphin");
        mc.render(0);
        // The dolphin's fog out of water is 5 blocks; in water it opens to 192 with a blue tint.
        assertEquals(5F, mc.fogFar, 0.01F);
        water(true);
        mc.render(0);
        assertEquals(192F, mc.fogFar, 0.01F);
        assertEquals(1F, mc.fogBlue, 0.01F);
        assertEquals(0.25F, mc.fogRed, 0.01F);
    }

    @Test
    void airBarForWaterBreatherAndMoistSkin() {
        water(true);
        g.tick();
        mc.render(0);
        // Unmorphed and under water, the air bar is shown.
        assertTrue(mc.gui.airShown >= 0);
        morph("Dev", "axolotl");
        mc.render(0);
        // The axolotl hides the bar, reported as -1.
        assertEquals(-1, mc.gui.airShown);
        water(false);
        morph("Dev", "dolphin");
        g.tick(20);
        mc.render(0);
        MoistSkinTrait moist = MorphHandler.getInfo(mc.f_91074_).activeTrait(MoistSkinTrait.class);
        assertTrue(mc.gui.airShown < 300);
        // The bar shows moistness scaled to air; with the trait's defaults of 2400 and a max air
        // of 300, twenty dry ticks give 2380 * 300 / 2400 = 297.
        assertEquals(moist.moistnessAsAir(), mc.gui.airShown);
        // The player's real air stays full; only the bar changes.
        assertEquals(300, mc.f_91074_.m_20146_());
    }

    @Test
    void playerFormUsesProfile() {
        UUID id = UUID.randomUUID();
        GameProfile textured = new GameProfile(id, "Alex");
        // The textures property holds a Base64 JSON naming a skin URL and the slim model.
        textured.getProperties().put("textures", Base64.getEncoder().encodeToString(
                "{\"textures\":{\"SKIN\":{\"url\":\"http://t/abc\",\"metadata\":{\"model\":\"slim\"}}}}".getBytes()));
        ServerPlayer alex = join(textured);
        MorphHandler.morphTo(g.player, MorphVariant.ofPlayer(id, "Alex", "alex"));
        g.tick(25);
        var p = (MorphPlayerEntity) body();
        // GameProfile equality checks id and name, so the body's profile matches without its
        // properties.
        assertEquals(new GameProfile(id, "Alex"), p.m_36316_());
        // Skin and model come from the online player's tab-list entry.
        assertEquals("skins/abc", p.m_108560_().m_135815_());
        assertEquals("slim", p.m_108564_());
        g.server.m_6846_().remove(alex);
        g.tick();
        // Once Alex leaves, the skin falls back to the default for that id.
        assertEquals(DefaultPlayerSkin.m_118627_(id), p.m_108560_());
        // A fresh body given the textured profile directly still finds the skin while Alex is
        // offline.
        var e = new MorphPlayerEntity(mc.f_91073_, textured);
        assertEquals("skins/abc", e.m_108560_().m_135815_());
    }

    @Test
    void soundVolumeAndPitchComeFromForm() throws Exception {
        morph("Dev", "ghast");
        LocalPlayer lp = mc.f_91074_;
        LivingEntity b = body();
        // The player reports the body's volume, which for the ghast is 5.
        assertEquals(((LivingEntityAccessor) b).morph$getSoundVolume(), ((LivingEntityAccessor) lp).morph$getSoundVolume());
        assertEquals(5F, ((LivingEntityAccessor) lp).morph$getSoundVolume());
        // The same seed on the body gives the same pitch only if the player's pitch is the body's.
        Field r = Entity.class.getDeclaredField("random");
        r.setAccessible(true);
        r.set(b, RandomSource.m_216335_(7));
        float pitch = lp.m_6100_();
        r.set(b, RandomSource.m_216335_(7));
        assertEquals(b.m_6100_(), pitch);
    }

    @Test
    void bodyFollowsPlayerTickByTick() {
        morph("Dev", "zombie");
        LocalPlayer lp = mc.f_91074_;
        // The server player moves and turns; the client player and then the body must follow
        // within one tick.
        g.player.m_6034_(2, 0, 3);
        g.player.m_146922_(90);
        lp.f_267362_.update(1, 1);
        // Swing state set on the client player; after the tick the body shows the copied swing
        // field as 1.
        lp.f_20911_ = true;
        ItemStack stack = new ItemStack(Items.f_42736_);
        lp.m_8061_(EquipmentSlot.MAINHAND, stack);
        g.tick();
        LivingEntity b = body();
        assertEquals(lp.m_20182_(), b.m_20182_());
        assertEquals(90F, b.m_146908_());
        assertEquals(lp.f_267362_.position(), b.f_267362_.position());
        assertEquals(1, b.f_20913_);
        // The body holds the very same stack, not a copy, as syncInventory does when copy is
        // false.
        assertSame(stack, b.m_6844_(EquipmentSlot.MAINHAND));
    }
}
