package com.dalnevio.morph;

import org.jetbrains.annotations.Nullable;

/**
 * Config for a supported attribute
 */
public record AttributeConfig(boolean moreIsBetter, @Nullable Double cap) {
    /**
     * Returns the value clamped to the cap of this attribute
     */
    public double clamp(double value) {
        // moreIsBetter makes the cap an upper bound (cap 20: 25 becomes 20), else a lower one.
        return cap == null ? value : moreIsBetter ? Math.min(value, cap) : Math.max(value, cap);
    }

    public boolean isBetter(double value, double than) {
        return moreIsBetter ? value > than : value < than;
    }

    public @Nullable Double cap() {
        return cap;
    }
}
