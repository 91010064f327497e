package com.dalnevio;

import com.dalnevio.morph.MorphVariant;

import java.util.function.BiFunction;
import java.util.function.Predicate;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;

/**
 * Holds the few things that are <b>implemented on the client</b> but called from
 * code that also runs on a dedicated server: the jump key check, and the
 * construction of a player-look morph body.
 *
 * <p>Each field has a server default and is replaced with the real
 * implementation when {@code MorphClient.init} runs. Nothing here may import
 * {@code net.minecraft.client} or any class that extends one.
 */
public final class MorphSided {
    /**
     * Static holder, never instantiated. Callers of playerMorphFactory must cope with null, which
     * the server default always returns, and jumpKeyDown is always false there.
     */
    private MorphSided() {}

    /** Whether the local player is holding jump. Always {@code false} off the client. */
    public static Predicate<Player> jumpKeyDown = player -> false;

    /** Builds the render-entity for a player-look morph. Always {@code null} off the client. */
    public static BiFunction<Level, MorphVariant, LivingEntity> playerMorphFactory =
            (level, variant) -> null;
}
