// Stand-in for Minecraft's EntityTypeTags.
package net.minecraft.tags;

import net.minecraft.world.entity.EntityType;

/**
 * Members here are fixed, while Minecraft fills tags from data packs.
 */
public final class EntityTypeTags {
    public static final TagKey<EntityType<?>> f_273841_ = TagKey.vanilla("entity_type", "fall_damage_immune",
            "iron_golem", "snow_golem", "shulker", "allay", "bat", "bee", "blaze", "cat", "chicken", "ghast",
            "phantom", "magma_cube", "ocelot", "parrot", "wither");

    private EntityTypeTags() {
    }
}
