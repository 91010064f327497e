// Stand-in for Minecraft's Attributes, registered as minecraft:<id>.
package net.minecraft.world.entity.ai.attributes;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;

public class Attributes {
    /**
     * None is marked syncable, unlike the game, which syncs max health, movement speed and others
     * to clients.
     */
    public static final Attribute f_22276_ = register("generic.max_health", 20, 1, 1024);
    public static final Attribute f_22277_ = register("generic.follow_range", 32, 0, 2048);
    public static final Attribute f_22278_ = register("generic.knockback_resistance", 0, 0, 1);
    public static final Attribute f_22279_ = register("generic.movement_speed", 0.7, 0, 1024);
    public static final Attribute f_22280_ = register("generic.flying_speed", 0.4, 0, 1024);
    public static final Attribute f_22281_ = register("generic.attack_damage", 2, 0, 2048);
    public static final Attribute f_22282_ = register("generic.attack_knockback", 0, 0, 5);
    public static final Attribute f_22283_ = register("generic.attack_speed", 4, 0, 1024);
    public static final Attribute f_22284_ = register("generic.armor", 0, 0, 30);
    public static final Attribute f_22285_ = register("generic.armor_toughness", 0, 0, 20);
    public static final Attribute f_22286_ = register("generic.luck", 0, -1024, 1024);
    public static final Attribute f_22288_ = register("horse.jump_strength", 0.7, 0, 2);

    private static Attribute register(String id, double def, double min, double max) {
        return Registry.m_122961_(BuiltInRegistries.f_256951_, id,
                new RangedAttribute("attribute.name." + id, def, min, max));
    }
}
