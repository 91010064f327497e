// Stand-in for Minecraft's DamageSources: the per-level source factory (one shared set of types).
package net.minecraft.world.damagesource;

import net.minecraft.resources.ResourceKey;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;

public class DamageSources {
    /**
     * A key not registered in DamageTypes gives a source with a null holder here, and it fails
     * only when used, while Minecraft's holder lookup throws at once.
     */
    public DamageSource source(ResourceKey<DamageType> key) { return new DamageSource(DamageTypes.holder(key)); }

    public DamageSource source(ResourceKey<DamageType> key, Entity direct, Entity causing) {
        return new DamageSource(DamageTypes.holder(key), direct, causing);
    }

    public DamageSource m_269063_() { return source(DamageTypes.DROWN); }
    public DamageSource m_269075_(Player player) { return source(DamageTypes.PLAYER_ATTACK, player, player); }
    public DamageSource m_269285_(Entity entity) { return source(DamageTypes.SONIC_BOOM, entity, entity); }
    public DamageSource magic() { return source(DamageTypes.f_268515_); }
    public DamageSource m_269104_(Entity direct, Entity causing) { return source(DamageTypes.f_268530_, direct, causing); }
    public DamageSource wither() { return source(DamageTypes.WITHER); }
    public DamageSource inFire() { return source(DamageTypes.IN_FIRE); }
    public DamageSource generic() { return source(DamageTypes.GENERIC); }

    public DamageSource explosion(Entity direct, Entity causing) {
        return source(causing instanceof Player ? DamageTypes.PLAYER_EXPLOSION : DamageTypes.EXPLOSION,
                direct, causing);
    }
}
