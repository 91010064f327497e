// Stand-in for Minecraft's Axis: rotations about a fixed axis.
package com.mojang.math;

import org.joml.Quaternionf;

@FunctionalInterface
public interface Axis {
    /** YP: the positive Y axis. */
    Axis f_252436_ = radians -> new Quaternionf().rotationY(radians);

    /** rotation(radians). */
    Quaternionf m_252961_(float radians);

    /** rotationDegrees(degrees). */
    default Quaternionf m_252977_(float degrees) {
        return m_252961_((float) Math.toRadians(degrees));
    }
}
