/*
 * Static accessor that returns SpellcasterIllager's spell-casting synced data key.
 */
package com.dalnevio.client.mixin;

import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.world.entity.monster.SpellcasterIllager;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Accessor;

/** Exposes the private {@code DATA_SPELL_CASTING_ID} synced data key. */
@Mixin(SpellcasterIllager.class)
public interface SpellcasterIllagerAccessor
{
    @Accessor("DATA_SPELL_CASTING_ID")
    static EntityDataAccessor<Byte> morph$getSpellData()
    {
        // Mixin replaces this body when applied; the error is thrown only if the accessor was
        // never applied.
        throw new AssertionError();
    }
}
