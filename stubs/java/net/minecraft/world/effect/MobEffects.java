// Stand-in for Minecraft's MobEffects, registered as minecraft:<name>.
package net.minecraft.world.effect;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;

/**
 * These effects carry no attribute modifiers, so slowness and weakness change no speed or attack
 * damage as they do in Minecraft.
 */
public class MobEffects {
    public static final MobEffect f_19597_ = register("slowness");
    public static final MobEffect f_19601_ = register("instant_health");
    public static final MobEffect f_19602_ = register("instant_damage");
    public static final MobEffect f_19605_ = register("regeneration");
    public static final MobEffect f_19607_ = register("fire_resistance");
    public static final MobEffect f_19612_ = register("hunger");
    public static final MobEffect f_19613_ = register("weakness");
    public static final MobEffect f_19614_ = register("poison");
    public static final MobEffect f_19615_ = register("wither");

    private static MobEffect register(String name) {
        return Registry.m_122961_(BuiltInRegistries.f_256974_, name, new MobEffect());
    }
}
