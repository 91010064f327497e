package com.dalnevio.trait;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;

import org.jetbrains.annotations.Nullable;

/** Skin that dries out of water, as axolotls and dolphins have: it hurts once fully dry. */
public class MoistSkinTrait extends Trait {
    /** Ticks a full skin lasts out of water. Defaults to 2400. */
    @Nullable public Integer maxMoistness;
    /** Damage dealt every second while dry. Defaults to 1. */
    @Nullable public Float damage;

    /** Drops below 0 while dry; counts the dry ticks for the damage rhythm. */
    public transient int moistness;

    @Override
    public void addHooks() {
        if (maxMoistness == null) maxMoistness = 2400;
        if (damage == null) damage = 1f;
        moistness = maxMoistness;
    }

    @Override
    public void tick(float strength) {
        if (strength < 1 || !player.m_6084_()) return;
        // Water, rain or bubbles soak the skin at once.
        if (player.m_20071_()) {
            moistness = maxMoistness;
            return;
        }
        // Invulnerable players (creative) don't dry out.
        if (player.m_150110_().f_35934_) return;
        moistness--;
        if (moistness <= 0 && moistness % 20 == 0 && player.m_9236_() instanceof ServerLevel)
            player.m_6469_(player.m_269291_().m_269063_(), damage);
    }

    /** Moistness on the air bar's scale, 0 to the player's max air. */
    public int moistnessAsAir() {
        return Math.max(0, moistness) * player.m_6062_() / maxMoistness;
    }

    @Override
    public ResourceLocation icon() {
        return icon("moist_skin");
    }
}
