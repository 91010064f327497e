package com.dalnevio.trait;

/** Marks a morph as immune to explosions. */
public class ExplosiveImmunityTrait extends Trait {
    /** Nothing to do per tick. */
    @Override
    public void tick(float strength) {
    }
}
