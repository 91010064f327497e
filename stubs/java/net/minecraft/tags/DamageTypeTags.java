// Stand-in for Minecraft's DamageTypeTags.
package net.minecraft.tags;

import net.minecraft.world.damagesource.DamageType;

/**
 * Tag members here are fixed lists, while Minecraft loads them from data packs.
 */
public final class DamageTypeTags {
    public static final TagKey<DamageType> f_268745_ = TagKey.vanilla("damage_type", "is_fire",
            "in_fire", "on_fire", "lava", "hot_floor", "unattributed_fireball", "fireball");
    public static final TagKey<DamageType> f_268415_ = TagKey.vanilla("damage_type", "is_explosion",
            "fireworks", "explosion", "player_explosion", "bad_respawn_point");

    private DamageTypeTags() {
    }
}
