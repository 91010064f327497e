/*
 * Stored form of a player's morph: the optional variant being left, the optional target, the world
 * start time, and the duration that MorphInfo measures against. The codec treats all four fields
 * as optional, with empty or zero defaults, so NONE encodes without fields.
 */
package com.dalnevio.morph;

import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import java.util.Optional;

public record MorphStateData(Optional<MorphVariant> prev, Optional<MorphVariant> next,
                             long startTime, int duration) {
    public static final MorphStateData NONE = new MorphStateData(Optional.empty(), Optional.empty(), 0, 0);

    public static final Codec<MorphStateData> CODEC = RecordCodecBuilder.create(i -> i.group(
            MorphVariant.CODEC.optionalFieldOf("prev").forGetter(MorphStateData::prev),
            MorphVariant.CODEC.optionalFieldOf("next").forGetter(MorphStateData::next),
            Codec.LONG.optionalFieldOf("start_time", 0L).forGetter(MorphStateData::startTime),
            Codec.INT.optionalFieldOf("duration", 0).forGetter(MorphStateData::duration)
    ).apply(i, MorphStateData::new));

    /**
     * The target alone decides this, even during a transition back to self.
     */
    public boolean isMorphed() {
        return next.isPresent();
    }
}
