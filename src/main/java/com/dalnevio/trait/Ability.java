package com.dalnevio.trait;

/** A trait that is an active ability rather than a passive effect. */
public abstract class Ability extends Trait {
    @Override
    public boolean isAbility() {
        return true;
    }
}
