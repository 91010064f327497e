/*
 * Tests that JSON files under the morph config folder change what the mod does. Mob-data files set
 * the traits a mob gives, NBT files cut what a kill stores, and morph.json filters players and
 * mobs and sets the mode, time and attribute caps. The file also tests that a player's morph state
 * reaches the client after relog, respawn, tracking and a dimension change. setUp points the
 * morph.gameDir property at a temp folder and reloads every loader before the Game starts, so each
 * test begins from defaults. tearDown clears the property and reloads again. Files are only read
 * when a loader runs, so the helpers write a file and then reload it.
 */
package com.dalnevio.mob;

import static org.junit.jupiter.api.Assertions.*;

import com.dalnevio.MorphConfig;
import com.dalnevio.MorphConfig.FilterType;
import com.dalnevio.client.ClientConfig;
import com.dalnevio.morph.MorphHandler;
import com.dalnevio.morph.MorphStateData;
import com.dalnevio.morph.MorphStorage;
import com.dalnevio.morph.MorphVariant;
import com.dalnevio.morph.NbtStripper;
import com.dalnevio.network.MorphNetworking;
import com.dalnevio.trait.ProjectileAbility;
import com.dalnevio.trait.Trait;
import com.mojang.authlib.GameProfile;
import host.Game;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.Set;
import java.util.UUID;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.Level;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class DataJobsTest {
    /**
     * A new JUnit folder for each test, which becomes the mod's game directory through
     * morph.gameDir.
     */
    @TempDir
    Path tmp;
    Game g;
    ServerPlayer p;

    @BeforeEach
    void setUp() {
        // A fresh game dir: no config folder until the mod writes one.
        System.setProperty("morph.gameDir", tmp.toString());
        // The loaders run after the property is set, so they look for files in tmp and find none.
        MorphConfig.load();
        MobDataHandler.load();
        NbtStripper.loadConfig();
        g = new Game("Dev");
        p = g.player;
    }

    @AfterEach
    void tearDown() {
        // The game stops first; then the property is cleared and every loader is reloaded,
        // ClientConfig included, so no later test reads this test's temp files.
        g.stop();
        System.clearProperty("morph.gameDir");
        MorphConfig.load();
        ClientConfig.load();
        MobDataHandler.load();
        NbtStripper.loadConfig();
    }

    /**
     * Parent folders are created, so nested paths such as "mob/x/creeper.json" work; an existing
     * file is overwritten.
     */
    void write(String file, String json) throws Exception {
        Path f = MorphConfig.dir().resolve(file);
        Files.createDirectories(f.getParent());
        Files.writeString(f, json);
    }

    /**
     * Replaces the whole of morph.json and reloads only MorphConfig, so keys left out fall back to
     * defaults.
     */
    void cfg(String json) throws Exception {
        write("morph.json", json);
        MorphConfig.load();
    }

    /**
     * Creates a mob in the player's level without adding it to the world.
     */
    LivingEntity mob(EntityType<?> t) {
        return (LivingEntity) t.m_20615_(p.m_9236_());
    }

    // The player kills a new mob; returns the newest stored form.
    MorphVariant kill(EntityType<?> t) {
        // 1e4 damage credited to the player kills in one hit. The last entry is returned even if
        // nothing was stored; with only the own form at index 0 that is the player's own form.
        mob(t).m_6469_(p.m_269291_().m_269075_(p), 1e4f);
        List<MorphVariant> m = MorphHandler.getMorphData(p).morphs();
        return m.get(m.size() - 1);
    }

    int forms() {
        return MorphHandler.getMorphData(p).morphs().size();
    }

    /**
     * Looks up the type's registry key and asks MobDataHandler for traits, passing a new instance
     * of the mob.
     */
    List<Trait> traits(EntityType<?> t) {
        return MobDataHandler.traitsFor(BuiltInRegistries.f_256780_.m_7981_(t), mob(t));
    }

    List<String> types(EntityType<?> t) {
        return traits(t).stream().map(x -> x.type).toList();
    }

    /**
     * Empties the client's mirror so that the next check passes only if the server sends the data
     * again.
     */
    void clearClient() {
        MorphStorage.clientMorphs = null;
        MorphStorage.CLIENT_STATES.clear();
    }

    /**
     * Two forms means the own form plus the one killed. The client state is looked up by the
     * player's entity id, so that id must match the one the server sends under.
     */
    void assertSynced(ServerPlayer q, MorphVariant v) {
        assertEquals(2, MorphStorage.clientMorphs.morphs().size());
        assertEquals(v.identifier(), MorphStorage.CLIENT_STATES.get(q.m_19879_()).next().get().identifier());
        assertTrue(MorphHandler.getInfo(q).isMorphed());
    }

    @Test
    void dataKeptOverRelogAndDeathAndSentOnLoginAndRespawn() {
        MorphVariant v = kill(EntityType.f_20510_);
        MorphHandler.morphTo(p, v);
        var pl = g.server.m_6846_();
        // The player is saved to NBT and removed, then a new ServerPlayer with the same profile
        // loads that NBT, which is how a relog is modelled here.
        CompoundTag t = p.m_20240_(new CompoundTag());
        pl.remove(p);
        ServerPlayer q = new ServerPlayer(g.server, (ServerLevel) p.m_9236_(), p.m_36316_());
        q.m_20258_(t);
        // Gives q the old entity id, so that CLIENT_STATES lookups under q's id find the state
        // sent at login.
        q.m_20234_(p.m_19879_());
        clearClient();
        pl.placeNewPlayer(q);
        // Later calls such as respawn act on g.player, so it must point at the new object.
        g.player = q;
        assertSynced(q, v);

        clearClient();
        g.respawn();
        // The respawn creates a new player object, so the stored form and state must be carried
        // over to it.
        assertNotSame(q, g.player);
        assertSynced(g.player, v);
    }

    @Test
    void stateSentToTrackersAndOnDimensionChange() {
        MorphVariant v = kill(EntityType.f_20510_);
        MorphHandler.morphTo(p, v);
        ServerPlayer b = new ServerPlayer(g.server, (ServerLevel) p.m_9236_(),
                new GameProfile(UUID.randomUUID(), "Bob"));
        // Bob comes in with the same stored state; only StartTracking can tell this client of it.
        MorphStorage.copy(p, b);
        clearClient();
        g.server.m_6846_().placeNewPlayer(b);
        // Bob's state is read under Bob's own entity id, which proves it was sent for him and not
        // for the first player.
        assertEquals(v.identifier(), MorphStorage.CLIENT_STATES.get(b.m_19879_()).next().get().identifier());

        clearClient();
        // Clearing first means only the sync sent on the move to the nether can make this pass.
        p.changeDimension(g.server.m_129880_(Level.NETHER));
        assertSynced(p, v);
    }

    @Test
    void mobDataFilesInferenceDisabledTraitsAndUpgrades() throws Exception {
        // A file in a subfolder is still read, and its trait list replaces inferred traits:
        // creeper gets exactly [traitFloat].
        write("mob/x/creeper.json", "{\"forEntity\":\"minecraft:creeper\",\"traits\":[{\"type\":\"traitFloat\"}]}");
        MobDataHandler.load();
        assertEquals(List.of("traitFloat"), types(EntityType.CREEPER));
        // Mobs without a file get inferred traits, such as fire immunity for blaze and a
        // large_fireball projectile for ghast.
        assertTrue(types(EntityType.BLAZE).contains("traitImmunityFire"));
        ProjectileAbility gh = (ProjectileAbility) traits(EntityType.GHAST).stream()
                .filter(x -> x instanceof ProjectileAbility).findFirst().orElseThrow();
        assertEquals("large_fireball", gh.projectile);
        // With default config the parrot gets abilityFlight and not abilityFlightFlap.
        assertTrue(types(EntityType.PARROT).contains("abilityFlight"));
        assertFalse(types(EntityType.PARROT).contains("abilityFlightFlap"));

        // Only MorphConfig is reloaded here, not the mob data, so disabledTraits and
        // classicUpgradeTraits take effect when traits are looked up.
        cfg("{\"classicUpgradeTraits\":false,\"disabledTraits\":[\"traitImmunityFire\"]}");
        assertFalse(types(EntityType.BLAZE).contains("traitImmunityFire"));
        assertTrue(types(EntityType.PARROT).contains("abilityFlightFlap"));
        assertFalse(types(EntityType.PARROT).contains("abilityFlight"));
    }

    @Test
    void nbtStripFiles() throws Exception {
        // By default a stored form keeps the Saddle key.
        assertTrue(kill(EntityType.f_20510_).nbt().m_128441_("Saddle"));
        write("nbt/pig.json", "{\"forEntity\":\"minecraft:pig\",\"strip\":[\"Saddle\"]}");
        write("nbt/a/cow.json", "{\"forEntity\":\"minecraft:cow\",\"keepOnly\":[\"Health\"]}");
        // Only kills made after the reload are affected; forms already stored keep their NBT.
        NbtStripper.loadConfig();
        assertFalse(kill(EntityType.f_20510_).nbt().m_128441_("Saddle"));
        // keepOnly leaves exactly the listed keys, here only Health.
        assertEquals(Set.of("Health"), kill(EntityType.COW).nbt().m_128431_());
    }

    @Test
    void configFilters() throws Exception {
        // The whitelist names only Ann, so Dev's kill stores nothing and the own form is the only
        // one.
        cfg("{\"morphFilterType\":\"whitelist\",\"morphFilterNames\":[\"Ann\"]}");
        kill(EntityType.f_20510_);
        assertEquals(1, forms());

        // The lower-case "dev" in selectorFilterNames still matches Dev. The "cow" entry has no
        // namespace and still blocks cows, so the count is 2: the own form plus the pig.
        cfg("{\"selectorFilterNames\":[\"dev\"],\"disabledMobs\":[\"cow\"]}");
        MorphVariant v = kill(EntityType.f_20510_);
        kill(EntityType.COW);
        assertEquals(2, forms());
        assertFalse(MorphHandler.canShowMorphSelector(p));
        // The player is filtered from the selector, so the morph request sent the way the client
        // sends it is refused.
        MorphNetworking.CHANNEL.sendToServer(new MorphNetworking.MorphInputMessage(v.identifier(), false, false, false));
        assertFalse(MorphHandler.getInfo(p).isMorphed());

        // An empty object resets every option to its default, so the same request now succeeds.
        cfg("{}");
        MorphNetworking.CHANNEL.sendToServer(new MorphNetworking.MorphInputMessage(v.identifier(), false, false, false));
        assertTrue(MorphHandler.getInfo(p).isMorphed());

        List<String> names = List.of("Ann");
        // Names match without regard to case: a whitelist allows only listed names, a blacklist
        // refuses only them.
        assertTrue(MorphConfig.isPlayerAllowed("ann", FilterType.WHITELIST, names));
        assertFalse(MorphConfig.isPlayerAllowed("Bob", FilterType.WHITELIST, names));
        assertFalse(MorphConfig.isPlayerAllowed("ANN", FilterType.BLACKLIST, names));
        assertTrue(MorphConfig.isPlayerAllowed("Bob", FilterType.BLACKLIST, names));
    }

    @Test
    void configFilesWrittenAndReread() throws Exception {
        // Loading writes default files when none exist; the client config is loaded here so its
        // file is written too.
        ClientConfig.load();
        assertTrue(Files.exists(MorphConfig.dir().resolve("morph.json")));
        assertTrue(Files.exists(MorphConfig.dir().resolve("morph-client.json")));

        // In disguise mode the kill morphs the player instead of storing a form, so the count
        // stays 1. The cap of 4 limits the max health sent, and only attributes listed in
        // supportedAttributes are kept.
        cfg("{\"mode\":\"disguise\",\"morphTime\":5,\"supportedAttributes\":"
                + "{\"minecraft:generic.max_health\":{\"moreIsBetter\":true,\"cap\":4}}}");
        kill(EntityType.COW);
        assertEquals(1, forms());
        MorphStateData s = MorphStorage.getState(p);
        assertEquals(5, s.duration());
        assertEquals(4.0, s.next().get().attrs().m_128459_("minecraft:generic.max_health"));
        assertEquals(Set.of("minecraft:generic.max_health"), s.next().get().attrs().m_128431_());

        // A cut-off file and an unknown mode both reset the whole config: the mode goes back to
        // classic and morphTime to 20, even though the second file's morphTime of 5 is valid.
        for (String bad : List.of("{\"morphTime\":5,", "{\"mode\":\"chaos\",\"morphTime\":5}")) {
            cfg(bad);
            assertTrue(MorphConfig.INSTANCE.isClassic());
            assertEquals(20, MorphConfig.INSTANCE.morphTime);
        }
    }
}
