/*
 * Checks the traits and powers of forms. It morphs Dev with the morph command, then drives the
 * game with key presses, placed mobs and block changes. It reads back movement, health, effects,
 * targets and projectiles. morph() clears mobs, waits out the morph time and resets position,
 * motion and view, so each step starts at (0.5, 0, 0.5) looking at yaw 0 and pitch 0. Powers fire
 * from the client's V key, and power() also checks that a second use on the server right away is
 * refused. down() restores classicUpgradeTraits, which movementTraits turns off.
 */
package com.dalnevio.trait;

import static org.junit.jupiter.api.Assertions.*;

import com.dalnevio.MorphConfig;
import com.dalnevio.morph.MorphHandler;
import com.mojang.authlib.GameProfile;
import host.Game;
import java.util.UUID;
import java.util.function.BooleanSupplier;
import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.monster.Creeper;
import net.minecraft.world.entity.monster.SpellcasterIllager;
import net.minecraft.world.entity.projectile.*;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.common.ForgeMod;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.lwjgl.glfw.GLFW;

class TraitJobsTest {
    Game g;
    ServerPlayer p;
    ServerLevel lv;

    @BeforeEach
    void up() {
        g = new Game("Dev");
        p = g.player;
        lv = (ServerLevel) p.m_9236_();
    }

    @AfterEach
    void down() {
        MorphConfig.INSTANCE.classicUpgradeTraits = true;
        g.stop();
    }

    void morph(String id) {
        // Every Mob from earlier steps is removed so old targets and bodies don't affect the next
        // check; the player is not a Mob and stays.
        lv.getAllEntities().stream().filter(Mob.class::isInstance).forEach(Entity::m_146870_);
        g.command("morph morph Dev minecraft:" + id, s -> { });
        // Two ticks beyond morphTime, so the change has surely finished before anything is
        // measured.
        g.tick(MorphConfig.INSTANCE.morphTime + 2);
        p.m_6034_(0.5, 0, 0.5);
        p.m_20256_(Vec3.f_82478_);
        p.m_146922_(0);
        p.m_146926_(0);
    }

    /**
     * Mobs are put on the line x = 0.5 ahead of the player. aim's formula gives yaw 0 when dx is 0
     * and dz is above 0, so a player at yaw 0 already faces them.
     */
    Mob spawn(EntityType<?> t, double z) {
        Mob m = (Mob) t.m_20615_(lv);
        m.m_6034_(0.5, 0, z);
        lv.m_7967_(m);
        return m;
    }

    void aim(Entity t) {
        // Points from the player's eyes to the middle of the target's height. Yaw is atan2(-dx,
        // dz), and pitch is the negative of atan2(dy, horizontal distance), so a target higher up
        // gives a negative pitch.
        Vec3 d = t.m_20182_().m_82520_(0, t.m_20206_() / 2, 0).m_82546_(p.m_146892_());
        p.m_146922_((float) Math.toDegrees(Math.atan2(-d.f_82479_, d.f_82481_)));
        p.m_146926_((float) Math.toDegrees(-Math.atan2(d.f_82480_, Math.hypot(d.f_82479_, d.f_82481_))));
    }

    /**
     * The key is held for one tick so the client sees it down before it is released.
     */
    void press(int key) {
        g.mc.keyPress(key, false);
        g.tick();
        g.mc.keyRelease(key);
    }

    /**
     * Always true, so it can sit inside an && chain and wait only when the checks before it pass.
     */
    boolean ticks(int n) {
        g.tick(n);
        return true;
    }

    // Projectiles of the kind that the player owns.
    long count(Class<?> c) {
        // Only counts projectiles whose owner is the player; the class must be a Projectile type
        // for the cast.
        return lv.getAllEntities().stream().filter(e -> c.isInstance(e) && ((Projectile) e).m_19749_() == p).count();
    }

    void water(BlockState s) {
        // Replaces one fixed block, which the tests use to put the player in water or on dry land.
        lv.setBlock(BlockPos.f_121853_, s);
    }

    /**
     * The client-side entity of the next form, used to read state that only the mob class keeps.
     */
    LivingEntity body() {
        return MorphHandler.getInfo(g.mc.f_91074_).nextState.getEntityInstance(g.mc.f_91074_);
    }

    boolean hurt(LivingEntity e) {
        return e.m_21223_() < e.m_21233_();
    }

    // The power runs from the client's ability key; a second use at once is refused.
    void power(String mob, Runnable setup, BooleanSupplier done) {
        morph(mob);
        setup.run();
        press(GLFW.GLFW_KEY_V);
        assertTrue(done.getAsBoolean(), mob);
        assertFalse(MorphHandler.useAbility(p), mob);
    }

    @Test
    void projectilePowers() {
        // After one press, each of these forms must own exactly one projectile of the listed
        // class.
        for (Object[] r : new Object[][] {{"ghast", LargeFireball.class}, {"wither", WitherSkull.class},
                {"ender_dragon", DragonFireball.class}, {"snow_golem", Snowball.class}, {"llama", LlamaSpit.class},
                {"skeleton", Arrow.class}, {"witch", ThrownPotion.class}})
            power((String) r[0], () -> { }, () -> count((Class<?>) r[1]) == 1);
        // A volley of 3, one shot every 6 ticks.
        power("blaze", () -> { }, () -> count(SmallFireball.class) == 1 && ticks(13)
                && count(SmallFireball.class) == 3);
        // No target: refused without charging the cooldown.
        morph("shulker");
        // No mob is near, so the first press fires nothing; the press after aiming still works,
        // which shows the failed try did not start the cooldown.
        press(GLFW.GLFW_KEY_V);
        assertEquals(0, count(ShulkerBullet.class));
        Mob t = spawn(EntityType.COW, 4.5);
        aim(t);
        press(GLFW.GLFW_KEY_V);
        assertEquals(1, count(ShulkerBullet.class));
    }

    @Test
    void otherPowers() {
        // Looking 30 degrees down, the enderman power moves the player more than 3 blocks forward
        // along z.
        power("enderman", () -> p.m_146926_(30), () -> p.m_20189_() > 3);
        Mob[] t = new Mob[1];
        // The value read from the client Creeper body is 1 after the press, and after 31 more
        // ticks the zombie 2 blocks away is dead.
        power("creeper", () -> t[0] = spawn(EntityType.ZOMBIE, 2.5),
                () -> ((Creeper) body()).m_32310_() == 1 && ticks(31) && !t[0].m_6084_());
        power("goat", () -> t[0] = spawn(EntityType.COW, 2.5), () -> p.m_20184_().f_82481_ > 1);
        // The cow must be hurt and pushed forward along +z by the ravager power.
        power("ravager", () -> t[0] = spawn(EntityType.COW, 3), () -> hurt(t[0]) && t[0].m_20184_().f_82481_ > 0);
        // The warden power takes exactly 10 health from a cow 8 blocks away.
        power("warden", () -> aim(t[0] = spawn(EntityType.COW, 8.5)), () -> t[0].m_21223_() == t[0].m_21233_() - 10);
        power("squid", () -> {
            // On dry land the squid press gives no push; it must also not use up the power, since
            // the press after the water is added works.
            press(GLFW.GLFW_KEY_V);
            assertEquals(0, p.m_20184_().f_82481_);
            water(BlockState.WATER);
        }, () -> p.m_20184_().f_82481_ > 1);
        // The evoker power must hurt the cow and set the value read from the client body.
        power("evoker", () -> t[0] = spawn(EntityType.COW, 3), () -> hurt(t[0]) && ((SpellcasterIllager) body()).m_33736_());
        // The beam hits after its 30-tick charge.
        power("guardian", () -> aim(t[0] = spawn(EntityType.COW, 6.5)),
                () -> ticks(29) && !hurt(t[0]) && ticks(1) && hurt(t[0]));
    }

    double vy() {
        return p.m_20184_().f_82480_;
    }

    /**
     * Sets only the vertical motion and runs one tick, so the form's effect on falling can be read
     * from vy().
     */
    void fall(double y) {
        p.m_20256_(new Vec3(0, y, 0));
        g.tick();
    }

    @Test
    void movementTraits() {
        morph("cat");
        // A fall distance of 5 is cleared within one tick in cat form.
        p.f_19789_ = 5;
        g.tick();
        assertEquals(0, p.f_19789_);
        water(BlockState.WATER);
        morph("slime");
        // Starting from no vertical motion, the slime form ends the tick moving up.
        fall(0);
        assertTrue(vy() > 0);
        morph("iron_golem");
        // Upward motion of 0.5 turns to at least 0.05 downward in one tick, and step height is 1.
        fall(0.5);
        assertTrue(vy() <= -0.05);
        assertEquals(1, p.getStepHeight(), 1e-6);
        morph("chicken");
        // A fall speed of -1 is held at -0.1 in chicken form.
        fall(-1);
        assertEquals(-0.1, vy(), 1e-6);
        // A wall beside the spider to climb.
        lv.setBlock(new BlockPos(1, 0, 0), BlockState.STONE);
        morph("spider");
        fall(0);
        assertTrue(vy() >= 0.2);
        morph("dolphin");
        // The dolphin form sets the swim speed attribute to 2.5.
        assertEquals(2.5, p.m_21133_(ForgeMod.SWIM_SPEED.get()), 1e-6);
        morph("bat");
        assertTrue(p.m_150110_().f_35936_);
        // With classic upgrades on, the bat sets the ability flag read here; with them off, the
        // parrot does not set it and flaps instead.
        MorphConfig.INSTANCE.classicUpgradeTraits = false;
        morph("parrot");
        assertFalse(p.m_150110_().f_35936_);
        // Lifted 3 blocks so that jump is pressed in the air.
        p.m_6034_(0.5, 3, 0.5);
        // Flaps run on the client, while jump is held in the air.
        press(GLFW.GLFW_KEY_SPACE);
        assertTrue(g.mc.f_91074_.m_20184_().f_82480_ >= 0.45);
        // The server must not count flapping as hovering.
        assertTrue(p.f_8906_.getAboveGroundTickCount() <= 1);
    }

    @Test
    void environmentTraits() {
        // Air lost before the morph comes back on land, and going into water keeps it.
        p.m_20301_(200);
        morph("axolotl");
        // 30 ticks on land with 200 air, then one tick in water, must leave air at its maximum.
        g.tick(30);
        water(BlockState.WATER);
        g.tick();
        assertEquals(p.m_6062_(), p.m_20146_());
        water(BlockState.AIR);
        // Setting moistness to 1 makes the next dry tick hurt the player.
        MorphHandler.getInfo(p).activeTrait(MoistSkinTrait.class).moistness = 1;
        g.tick();
        assertTrue(hurt(p));
        // Health is filled again so that later hurt() checks start from full.
        p.m_21153_(20);
        morph("zombie");
        g.tick();
        assertTrue(p.isOnFire());
        morph("enderman");
        water(BlockState.WATER);
        g.tick();
        assertTrue(hurt(p));
    }

    @Test
    void effectTraitsAndImmunities() {
        morph("cave_spider");
        // The cave spider form refuses this effect and puts the same effect on a cow it hits.
        assertFalse(p.m_7292_(new MobEffectInstance(MobEffects.f_19614_, 100)));
        Mob z = spawn(EntityType.COW, 2);
        z.m_6469_(lv.m_269111_().m_269075_(p), 1);
        assertTrue(z.m_21023_(MobEffects.f_19614_));
        morph("husk");
        // The husk form refuses both effects.
        assertFalse(p.m_7292_(new MobEffectInstance(MobEffects.f_19605_, 100)));
        assertFalse(p.m_7292_(new MobEffectInstance(MobEffects.f_19614_, 100)));
        var ds = lv.m_269111_();
        // Each form must refuse its paired damage source and lose no health; at the end generic
        // damage still lands.
        for (Object[] r : new Object[][] {{"blaze", ds.inFire()}, {"creeper", ds.explosion(null, null)},
                {"witch", ds.magic()}, {"iron_golem", ds.m_269063_()}}) {
            morph((String) r[0]);
            assertFalse(p.m_6469_((DamageSource) r[1], 4), (String) r[0]);
            assertFalse(hurt(p), (String) r[0]);
        }
        assertTrue(p.m_6469_(ds.generic(), 1));
    }

    @Test
    void mobsIgnoreForms() {
        morph("zombie");
        Mob z = spawn(EntityType.ZOMBIE, 3);
        // In zombie form the zombie will not target the player, but after the player hits it, it
        // will.
        z.m_6710_(p);
        assertNull(z.m_5448_());
        z.m_6469_(lv.m_269111_().m_269075_(p), 1);
        z.m_6710_(p);
        assertSame(p, z.m_5448_());
        // In cat form a creeper will not target the player, while a zombie still does.
        morph("cat");
        Mob c = spawn(EntityType.CREEPER, 3), z2 = spawn(EntityType.ZOMBIE, 3);
        c.m_6710_(p);
        z2.m_6710_(p);
        assertNull(c.m_5448_());
        assertSame(p, z2.m_5448_());
    }

    @Test
    void ridingMorphedPlayer() {
        ServerPlayer r = new ServerPlayer(g.server, lv, new GameProfile(UUID.randomUUID(), "Rider"));
        lv.m_7967_(r);
        // A plain player cannot be ridden, but the horse form can; setting the flag with
        // m_20260_(true) and ticking throws the rider off.
        r.interactOn(p);
        assertNull(r.m_20202_());
        morph("horse");
        r.interactOn(p);
        assertSame(p, r.m_20202_());
        p.m_20260_(true);
        g.tick();
        assertNull(r.m_20202_());
    }
}
