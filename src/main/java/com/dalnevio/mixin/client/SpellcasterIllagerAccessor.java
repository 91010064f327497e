/*
 * Static Mixin accessor for SpellcasterIllager's static DATA_SPELL_CASTING_ID entity-data key.
 */
package com.dalnevio.mixin.client;

import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.world.entity.monster.SpellcasterIllager;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Accessor;

/** Exposes the vanilla {@code DATA_SPELL_CASTING_ID} synced entity-data accessor. */
@Mixin(SpellcasterIllager.class)
public interface SpellcasterIllagerAccessor {

    @Accessor("DATA_SPELL_CASTING_ID")
    static EntityDataAccessor<Byte> morph$getSpellData() {
        // Mixin replaces this body when the mixin is applied, so the throw runs only if it was not
        // applied.
        throw new AssertionError();
    }
}
