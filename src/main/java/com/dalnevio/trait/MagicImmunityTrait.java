/*
 * A trait whose tick is empty, so it adds no per-tick behaviour.
 */
package com.dalnevio.trait;

public class MagicImmunityTrait extends Trait {
    @Override
    public void tick(float strength) {}
}
