// Stand-in for Minecraft's DamageTypes: keys of the damage types used, bound to their values.
package net.minecraft.world.damagesource;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.core.Holder;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;

/**
 * Besides the keys, this stub binds each key to its value in a static map read through holder();
 * in Minecraft this class holds only keys, and the values live in the level's registry.
 */
public final class DamageTypes {
    private static final Map<ResourceKey<DamageType>, Holder<DamageType>> HOLDERS = new HashMap<>();

    public static final ResourceKey<DamageType> f_268515_ = register("magic", "magic");
    public static final ResourceKey<DamageType> f_268530_ = register("indirect_magic", "indirectMagic");
    public static final ResourceKey<DamageType> IN_FIRE = register("in_fire", "inFire");
    public static final ResourceKey<DamageType> EXPLOSION = register("explosion", "explosion");
    public static final ResourceKey<DamageType> PLAYER_EXPLOSION = register("player_explosion", "explosion.player");
    public static final ResourceKey<DamageType> DROWN = register("drown", "drown");
    public static final ResourceKey<DamageType> WITHER = register("wither", "wither");
    public static final ResourceKey<DamageType> PLAYER_ATTACK = register("player_attack", "player");
    public static final ResourceKey<DamageType> SONIC_BOOM = register("sonic_boom", "sonic_boom");
    public static final ResourceKey<DamageType> GENERIC = register("generic", "generic");

    private DamageTypes() {}

    public static Holder<DamageType> holder(ResourceKey<DamageType> key) { return HOLDERS.get(key); }

    private static ResourceKey<DamageType> register(String id, String msgId) {
        ResourceKey<DamageType> key = ResourceKey.m_135785_(Registries.f_268580_, new ResourceLocation(id));
        HOLDERS.put(key, new Holder.Reference<>(key, new DamageType(msgId)));
        return key;
    }
}
