package com.dalnevio.trait;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.Mob;

import org.jetbrains.annotations.Nullable;

/** Mobs of the listed types are scared of the form and ignore the player (MorphTargeting). */
public class IntimidateTrait extends Trait {
    /** Entity type ids of the scared mobs. Defaults to creepers and phantoms, which fear cats. */
    @Nullable public List<String> entities;

    private transient Set<ResourceLocation> ids = Set.of();

    @Override
    public void addHooks() {
        if (entities == null) entities = List.of("minecraft:creeper", "minecraft:phantom");
        ids = new HashSet<>();
        for (String entity : entities) {
            // Unparseable ids are dropped; a bare path like "creeper" means minecraft:creeper.
            ResourceLocation id = ResourceLocation.m_135820_(entity);
            if (id != null) ids.add(id);
        }
    }

    @Override
    public void tick(float strength) {}

    public boolean intimidates(Mob mob) {
        return ids.contains(BuiltInRegistries.f_256780_.m_7981_(mob.m_6095_()));
    }

    @Override
    public ResourceLocation icon() {
        return icon("intimidate");
    }
}
