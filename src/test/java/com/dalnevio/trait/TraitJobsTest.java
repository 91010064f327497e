package com.dalnevio.trait;

import static org.junit.jupiter.api.Assertions.*;

import com.dalnevio.MorphConfig;
import com.dalnevio.morph.MorphHandler;
import com.mojang.authlib.GameProfile;
import host.Game;
import java.util.Map;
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
        lv.getAllEntities().stream().filter(Mob.class::isInstance).forEach(Entity::m_146870_);
        g.command("morph morph Dev minecraft:" + id, s -> { });
        g.tick(MorphConfig.INSTANCE.morphTime + 2);
        p.m_6034_(0.5, 0, 0.5);
        p.m_20256_(Vec3.f_82478_);
        p.m_146922_(0);
        p.m_146926_(0);
    }

    Mob spawn(EntityType<?> t, double z) {
        Mob m = (Mob) t.m_20615_(lv);
        m.m_6034_(0.5, 0, z);
        lv.m_7967_(m);
        return m;
    }

    void aim(Entity t) {
        Vec3 d = t.m_20182_().m_82520_(0, t.m_20206_() / 2, 0).m_82546_(p.m_146892_());
        p.m_146922_((float) Math.toDegrees(Math.atan2(-d.f_82479_, d.f_82481_)));
        p.m_146926_((float) Math.toDegrees(-Math.atan2(d.f_82480_, Math.hypot(d.f_82479_, d.f_82481_))));
    }

    void press(int key) {
        g.mc.keyPress(key, false);
        g.tick();
        g.mc.keyRelease(key);
    }

    boolean ticks(int n) {
        g.tick(n);
        return true;
    }

    long count(Class<?> c) {
        return lv.getAllEntities().stream().filter(c::isInstance).count();
    }

    void water(BlockState s) {
        lv.setBlock(BlockPos.f_121853_, s);
    }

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
        Map<String, Class<?>> kinds = Map.of("ghast", LargeFireball.class, "wither", WitherSkull.class,
                "ender_dragon", DragonFireball.class, "snow_golem", Snowball.class, "llama", LlamaSpit.class,
                "skeleton", Arrow.class, "witch", ThrownPotion.class);
        kinds.forEach((mob, c) -> power(mob, () -> { }, () -> count(c) == 1));
        power("blaze", () -> { }, () -> count(SmallFireball.class) == 1 && ticks(13) && count(SmallFireball.class) == 3);
        morph("shulker");
        press(GLFW.GLFW_KEY_V);
        assertEquals(0, count(ShulkerBullet.class));
        Mob t = spawn(EntityType.COW, 4.5);
        aim(t);
        press(GLFW.GLFW_KEY_V);
        assertEquals(1, count(ShulkerBullet.class));
    }

    @Test
    void otherPowers() {
        power("enderman", () -> p.m_146926_(30), () -> p.m_20189_() > 3);
        Mob[] t = new Mob[1];
        power("creeper", () -> t[0] = spawn(EntityType.ZOMBIE, 2.5),
                () -> ((Creeper) body()).m_32310_() == 1 && ticks(31) && !t[0].m_6084_());
        power("goat", () -> t[0] = spawn(EntityType.COW, 2.5), () -> p.m_20184_().f_82481_ > 1);
        power("ravager", () -> t[0] = spawn(EntityType.COW, 3), () -> hurt(t[0]) && t[0].m_20184_().f_82481_ > 0);
        power("warden", () -> aim(t[0] = spawn(EntityType.COW, 8.5)), () -> t[0].m_21223_() == t[0].m_21233_() - 10);
        power("squid", () -> water(BlockState.WATER), () -> p.m_20184_().f_82481_ > 1);
        power("evoker", () -> t[0] = spawn(EntityType.COW, 3), () -> hurt(t[0]) && ((SpellcasterIllager) body()).m_33736_());
        power("guardian", () -> aim(t[0] = spawn(EntityType.COW, 6.5)), () -> !hurt(t[0]) && ticks(31) && hurt(t[0]));
    }
}
