package com.dalnevio.morph;

/**
 * Gives access to the morph info of a player.
 */
public interface MorphPlayer {
    /**
     * Each implementer returns its own MorphInfo.
     */
    MorphInfo morph$getInfo();
}
