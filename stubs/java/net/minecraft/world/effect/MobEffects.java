// Stand-in for Minecraft's MobEffects, registered as minecraft:<name>.
package net.minecraft.world.effect;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;

public class MobEffects {
    public static final MobEffect f_19596_ = register("speed");
    public static final MobEffect f_19597_ = register("slowness");
    public static final MobEffect f_19598_ = register("haste");
    public static final MobEffect f_19599_ = register("mining_fatigue");
    public static final MobEffect f_19600_ = register("strength");
    public static final MobEffect f_19601_ = register("instant_health");
    public static final MobEffect f_19602_ = register("instant_damage");
    public static final MobEffect f_19603_ = register("jump_boost");
    public static final MobEffect f_19604_ = register("nausea");
    public static final MobEffect f_19605_ = register("regeneration");
    public static final MobEffect f_19606_ = register("resistance");
    public static final MobEffect f_19607_ = register("fire_resistance");
    public static final MobEffect f_19608_ = register("water_breathing");
    public static final MobEffect f_19609_ = register("invisibility");
    public static final MobEffect f_19610_ = register("blindness");
    public static final MobEffect f_19611_ = register("night_vision");
    public static final MobEffect f_19612_ = register("hunger");
    public static final MobEffect f_19613_ = register("weakness");
    public static final MobEffect f_19614_ = register("poison");
    public static final MobEffect f_19615_ = register("wither");
    public static final MobEffect f_19616_ = register("health_boost");
    public static final MobEffect f_19617_ = register("absorption");
    public static final MobEffect f_19618_ = register("saturation");
    public static final MobEffect f_19619_ = register("glowing");
    public static final MobEffect f_19620_ = register("levitation");
    public static final MobEffect f_19621_ = register("luck");
    public static final MobEffect f_19590_ = register("unluck");
    public static final MobEffect f_19591_ = register("slow_falling");
    public static final MobEffect f_19592_ = register("conduit_power");
    public static final MobEffect f_19593_ = register("dolphins_grace");
    public static final MobEffect f_19594_ = register("bad_omen");
    public static final MobEffect f_19595_ = register("hero_of_the_village");
    public static final MobEffect f_216964_ = register("darkness");

    private static MobEffect register(String name) {
        return Registry.m_122961_(BuiltInRegistries.f_256974_, name, new MobEffect());
    }
}
