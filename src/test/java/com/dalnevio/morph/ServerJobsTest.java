/*
 * Runs the mod inside a Game with a player named Dev and checks morphing on the server from start
 * to end. It covers startup registrations and files, forms gained from kills, morph and demorph
 * timing and body changes, favourites, deletion and the morph command. Player input goes through
 * MorphNetworking.CHANNEL as a MorphInputMessage. Results are checked both on the server, through
 * getMorphData and getInfo, and in the client mirror, through MorphStorage.clientMorphs and
 * CLIENT_STATES. stop() reloads MorphConfig because tests change fields of MorphConfig.INSTANCE
 * directly.
 */
package com.dalnevio.morph;

import static com.dalnevio.morph.MorphHandler.getInfo;
import static com.dalnevio.morph.MorphHandler.getMorphData;
import static org.junit.jupiter.api.Assertions.*;

import com.dalnevio.Morph;
import com.dalnevio.MorphConfig;
import com.dalnevio.client.MorphKeys;
import com.dalnevio.entity.AcquisitionEntity;
import com.dalnevio.mob.MobDataHandler;
import com.dalnevio.network.MorphNetworking;
import com.dalnevio.registry.MorphEntities;
import com.dalnevio.registry.MorphSounds;
import com.dalnevio.trait.FallNegateTrait;
import com.mojang.authlib.GameProfile;
import host.Game;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Pose;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class ServerJobsTest {
    /**
     * The identifier of the player's own form; sending it as a morph input demorphs.
     */
    static final String SELF = MorphVariant.DEFAULT_PLAYER_STATE;
    Game g;
    ServerPlayer p;
    /**
     * Collects command replies across the whole test, in the order they are given.
     */
    List<String> out = new ArrayList<>();

    @BeforeEach
    void start() {
        g = new Game("Dev");
        p = g.player;
    }

    @AfterEach
    void stop() {
        g.stop();
        MorphConfig.load();
    }

    /**
     * The entity is placed at (2, 0, 2) and added to the world, then one tick passes so it is live
     * before it takes 1000 damage credited to the player.
     */
    LivingEntity kill(LivingEntity e) {
        e.m_6034_(2, 0, 2);
        p.m_9236_().m_7967_(e);
        g.tick();
        e.m_6469_(p.m_9236_().m_269111_().m_269075_(p), 1000);
        return e;
    }

    LivingEntity kill(EntityType<? extends LivingEntity> t) {
        return kill(t.m_20615_(p.m_9236_()));
    }

    /**
     * Returns the first form that is not the own form and has a matching id, or null, which the
     * tests use for "not owned".
     */
    MorphVariant owned(String id) {
        return getMorphData(p).morphs().stream().filter(v -> !v.isSelf() && v.id().toString().equals(id)).findFirst().orElse(null);
    }

    /**
     * fav asks to set the favourite flag to isFav, and del asks to delete; with all three false
     * the message is a morph request.
     */
    void in(String id, boolean fav, boolean isFav, boolean del) {
        MorphNetworking.CHANNEL.sendToServer(new MorphNetworking.MorphInputMessage(id, fav, isFav, del));
    }

    /**
     * The result is 1 when the command succeeds and 0 when it is refused, as the checks below
     * expect.
     */
    int cmd(String line) {
        return g.command(line, out::add);
    }

    MorphStateData clientState() {
        return MorphStorage.CLIENT_STATES.get(p.m_19879_());
    }

    /**
     * Null when the client's state has no next form, which is what a demorphed player shows.
     */
    String clientNext() {
        return clientState().next().map(v -> v.id().toString()).orElse(null);
    }

    @Test
    void modStarts() {
        assertTrue(Files.exists(MorphConfig.dir().resolve("morph.json")));
        assertTrue(Files.exists(MorphConfig.dir().resolve("morph-client.json")));
        assertTrue(MobDataHandler.hasFile(new ResourceLocation("minecraft:chicken")));
        assertSame(MorphEntities.ACQUISITION.get(), BuiltInRegistries.f_256780_.m_7745_(Morph.id("acquisition")));
        assertSame(MorphSounds.MORPH.get(), BuiltInRegistries.f_256894_.m_7745_(Morph.id("morph")));
        // At login the client receives the form list with the player's own form at index 0.
        assertTrue(MorphStorage.clientMorphs.morphs().get(0).isSelf());
        assertTrue(g.mc.f_91066_.keyMappings.contains(MorphKeys.ability));
        assertTrue(g.mc.gui.overlays.stream().anyMatch(o -> o.id().equals("selector")));
    }

    @Test
    void killAcquiresForm() {
        kill(EntityType.WARDEN);
        MorphVariant v = owned("minecraft:warden");
        // Position, UUID and health are taken out of the stored NBT, while attrs keep the warden's
        // max health of 100 and attack damage of 20.
        for (String k : List.of("Pos", "UUID", "Health")) assertFalse(v.nbt().m_128441_(k), k);
        assertEquals(100, v.attrs().m_128459_("minecraft:generic.max_health"));
        assertEquals(20, v.attrs().m_128459_("minecraft:generic.attack_damage"));
        assertTrue(g.mc.f_91073_.getAllEntities().stream().anyMatch(e -> e instanceof AcquisitionEntity));
        // The client list shows the new form only after a tick.
        g.tick();
        assertTrue(MorphStorage.clientMorphs.contains(v));

        ServerPlayer q = new ServerPlayer(g.server, (ServerLevel) p.m_9236_(), new GameProfile(UUID.randomUUID(), "Foe"));
        g.server.m_6846_().placeNewPlayer(q);
        // Killing another player stores a minecraft:player form that carries the victim's name.
        kill(q);
        assertEquals("Foe", owned("minecraft:player").playerName().orElse(null));
    }

    @Test
    void disguiseMorphsKiller() {
        // In disguise mode the kill turns the killer into the zombie, and no zombie form is
        // stored.
        MorphConfig.INSTANCE.mode = MorphConfig.Mode.DISGUISE;
        kill(EntityType.ZOMBIE);
        assertEquals("minecraft:zombie", getInfo(p).data().next().get().id().toString());
        assertNull(owned("minecraft:zombie"));
    }

    @Test
    void morphIntoOwnedForm() {
        kill(EntityType.CHICKEN);
        // Health is set to 10 of 20 so the morph can be seen to keep the fraction: it becomes 2 of
        // the chicken's 4.
        p.m_21153_(10);
        in(owned("minecraft:chicken").identifier(), false, false, false);
        MorphInfo i = getInfo(p);
        // While the morph runs, the client state holds the previous form for blending.
        assertTrue(clientState().prev().isPresent());
        // After 10 of the 20 default ticks the width lies between the player's 0.6 and the
        // chicken's width, so the body is halfway through the change.
        g.tick(10);
        assertTrue(p.m_20205_() < 0.6f && p.m_20205_() > 0.4f, "blending");
        // Another 11 ticks, 21 in all, passes the default morph time of 20, so progress reaches 1.
        g.tick(11);
        assertEquals(1, i.getMorphProgress(0));
        assertTrue(p.m_9236_().sounds.stream().anyMatch(s -> s.sound() == MorphSounds.MORPH.get()));
        LivingEntity c = EntityType.CHICKEN.m_20615_(p.m_9236_());
        assertEquals(c.m_20205_(), p.m_20205_());
        assertEquals(c.m_20206_(), p.m_20206_());
        // Eye height is compared with the chicken's standing eye height, measured from the
        // player's feet.
        assertEquals(c.m_20236_(Pose.STANDING), p.m_20188_() - p.m_20186_(), 1e-5);
        assertEquals(4, p.m_21233_());
        assertEquals(2, p.m_21223_(), 0.01);
        assertNotNull(i.activeTrait(FallNegateTrait.class));
        // Once the morph ends, the previous form is cleared and only the next form is left.
        assertTrue(clientState().prev().isEmpty());
        assertEquals("minecraft:chicken", clientNext());
    }

    @Test
    void demorphThroughSelf() {
        kill(EntityType.CHICKEN);
        in(owned("minecraft:chicken").identifier(), false, false, false);
        g.tick(21);
        in(SELF, false, false, false);
        g.tick(21);
        assertFalse(getInfo(p).isMorphed());
        assertEquals(0.6f, p.m_20205_());
        assertEquals(20, p.m_21233_());
        assertNull(clientNext());
        // Saved data may hold a key without its namespace: it still matches the full key when
        // morphing on from a pig, and demorphing still removes its modifier.
        var attrs = owned("minecraft:chicken").attrs();
        // The saved key is swapped for the form without a namespace to copy old saved data; the
        // pig morph in between means the chicken attributes are put on over another form's
        // modifiers.
        attrs.m_128473_("minecraft:generic.max_health");
        attrs.m_128347_("generic.max_health", 4);
        kill(EntityType.f_20510_);
        in(owned("minecraft:pig").identifier(), false, false, false);
        g.tick(21);
        in(owned("minecraft:chicken").identifier(), false, false, false);
        g.tick(21);
        assertEquals(4, p.m_21233_());
        in(SELF, false, false, false);
        g.tick(21);
        // Back in the own form, max health returns to the player's 20, so the modifier set from
        // the short key was removed.
        assertEquals(20, p.m_21233_());
    }

    @Test
    void favouriteToggles() {
        kill(EntityType.CHICKEN);
        String id = owned("minecraft:chicken").identifier();
        in(id, true, true, false);
        assertTrue(owned("minecraft:chicken").favourite());
        assertTrue(MorphStorage.clientMorphs.find(id).favourite());
        in(id, true, false, false);
        assertFalse(MorphStorage.clientMorphs.find(id).favourite());
        // The own form cannot be made a favourite, even when asked directly.
        in(SELF, true, true, false);
        assertFalse(getMorphData(p).find(SELF).favourite());
    }

    @Test
    void deleteOnlyOtherFormsInClassic() {
        kill(EntityType.CHICKEN);
        kill(EntityType.ZOMBIE);
        String c = owned("minecraft:chicken").identifier();
        String z = owned("minecraft:zombie").identifier();
        // The player first morphs into the zombie; deleting the form in use is then refused.
        in(z, false, false, false);
        in(z, false, false, true);
        assertNotNull(owned("minecraft:zombie"));
        // Disguise mode refuses deletion too; only classic mode deletes, and that deletion also
        // reaches the client list.
        MorphConfig.INSTANCE.mode = MorphConfig.Mode.DISGUISE;
        in(c, false, false, true);
        assertNotNull(owned("minecraft:chicken"));
        MorphConfig.INSTANCE.mode = MorphConfig.Mode.CLASSIC;
        in(c, false, false, true);
        assertNull(owned("minecraft:chicken"));
        assertNull(MorphStorage.clientMorphs.find(c));
    }

    @Test
    void commandChangesDataAndReplies() {
        assertEquals(1, cmd("morph acquire Dev minecraft:zombie"));
        assertTrue(MorphStorage.clientMorphs.contains(owned("minecraft:zombie")));
        // The command works with or without a leading slash.
        assertEquals(1, cmd("/morph morph Dev minecraft:spider"));
        assertEquals("minecraft:spider", clientNext());
        g.tick(21);
        assertEquals(1.4f, p.m_20205_());
        assertEquals(1, cmd("morph demorph Dev"));
        g.tick(21);
        assertFalse(getInfo(p).isMorphed());
        assertEquals(1, cmd("morph remove Dev minecraft:zombie"));
        assertNull(owned("minecraft:zombie"));
        // After the removal only the own form remains on the client.
        assertEquals(1, MorphStorage.clientMorphs.morphs().size());
        // Demorphing a player who is not morphed returns 0 and replies "Nobody was morphed".
        assertEquals(0, cmd("morph demorph Dev"));
        // Entity names appear in the replies as translation keys.
        assertEquals(List.of("Dev gained the form of entity.minecraft.zombie", "Morphed Dev into entity.minecraft.spider",
                "Demorphed Dev", "Dev lost every entity.minecraft.zombie form", "Nobody was morphed"), out);
    }

    @Test
    void commandRefusalsAndCommandOnlyMode() {
        // A disabledMobs entry without a namespace also blocks the command; an unknown id is
        // refused with a reply that names it.
        MorphConfig.INSTANCE.disabledMobs.add("zombie");
        assertEquals(0, cmd("morph morph Dev minecraft:zombie"));
        assertEquals(0, cmd("morph acquire Dev minecraft:nothing"));
        assertTrue(out.get(0).contains("cannot be a form"), out.get(0));
        assertTrue(out.get(1).contains("minecraft:nothing"), out.get(1));
        assertFalse(getInfo(p).isMorphed());

        MorphConfig.INSTANCE.disabledMobs.clear();
        // In command-only mode kills store nothing, but the command can still morph the player
        // into any form.
        MorphConfig.INSTANCE.mode = MorphConfig.Mode.COMMAND_ONLY;
        kill(EntityType.ZOMBIE);
        assertNull(owned("minecraft:zombie"));
        assertEquals(1, cmd("morph morph Dev minecraft:zombie"));
        assertEquals("minecraft:zombie", clientNext());
    }
}
