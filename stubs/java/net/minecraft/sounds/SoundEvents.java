// Stand-in for Minecraft's SoundEvents, registered as minecraft:<id>.
package net.minecraft.sounds;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;

/**
 * Only these sound events exist here; Minecraft's SoundEvents registers every vanilla sound.
 */
public class SoundEvents {
    public static final SoundEvent f_11852_ = register("entity.enderman.teleport");
    public static final SoundEvent f_11924_ = register("entity.ghast.warn");
    public static final SoundEvent f_11923_ = register("entity.ghast.shoot");
    public static final SoundEvent f_11705_ = register("entity.blaze.shoot");
    public static final SoundEvent f_12558_ = register("entity.wither.shoot");
    public static final SoundEvent f_11896_ = register("entity.ender_dragon.shoot");
    public static final SoundEvent f_12479_ = register("entity.snow_golem.shoot");
    public static final SoundEvent f_12098_ = register("entity.llama.spit");
    public static final SoundEvent f_12417_ = register("entity.shulker.shoot");
    public static final SoundEvent f_12382_ = register("entity.skeleton.shoot");
    public static final SoundEvent f_12553_ = register("entity.witch.throw");
    public static final SoundEvent f_11837_ = register("entity.creeper.primed");
    public static final SoundEvent f_244538_ = register("entity.camel.dash");
    public static final SoundEvent f_144150_ = register("entity.goat.screaming.ram_impact");
    public static final SoundEvent f_144170_ = register("entity.goat.ram_impact");
    public static final SoundEvent f_12363_ = register("entity.ravager.roar");
    public static final SoundEvent f_215771_ = register("entity.warden.sonic_boom");
    public static final SoundEvent f_144162_ = register("entity.glow_squid.squirt");
    public static final SoundEvent f_12441_ = register("entity.squid.squirt");

    private static SoundEvent register(String id) {
        ResourceLocation location = new ResourceLocation(id);
        return Registry.m_122965_(BuiltInRegistries.f_256894_, location, SoundEvent.m_262824_(location));
    }
}
