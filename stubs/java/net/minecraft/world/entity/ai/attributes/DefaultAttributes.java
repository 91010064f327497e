// Stand-in for Minecraft's DefaultAttributes: each living entity type's attributes and base values.
package net.minecraft.world.entity.ai.attributes;

import java.util.HashMap;
import java.util.Map;
import java.util.function.Supplier;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.player.Player;

public class DefaultAttributes {
    // Built on demand: the builders read Forge's step-height attribute, which must be registered first.
    private static final Map<EntityType<?>, Supplier<AttributeSupplier.Builder>> BUILDERS = new HashMap<>();

    static {
        BUILDERS.put(EntityType.f_20532_, Player::m_36340_);
        mob(EntityType.f_20510_, 10, 0.25);
        monster(EntityType.ZOMBIE, 20, 0.23, 3, Attributes.f_22284_, 2, Attributes.f_22277_, 35);
        monster(EntityType.SKELETON, 20, 0.25, 2);
        monster(EntityType.CREEPER, 20, 0.25, 2);
        monster(EntityType.ENDERMAN, 40, 0.3, 7, Attributes.f_22277_, 64);
        monster(EntityType.SPIDER, 16, 0.3, 2);
        mob(EntityType.SLIME, 4, 0.7);
        mob(EntityType.GHAST, 10, 0.7, Attributes.f_22277_, 100);
        monster(EntityType.BLAZE, 20, 0.23, 6, Attributes.f_22277_, 48);
        // The game's evoker also has a follow range of 12; here it keeps the mob default of 16.
        monster(EntityType.EVOKER, 24, 0.5, 2);
        monster(EntityType.WARDEN, 500, 0.3, 30, Attributes.f_22278_, 1, Attributes.f_22282_, 1.5);
        monster(EntityType.GUARDIAN, 30, 0.5, 6);
        monster(EntityType.RAVAGER, 100, 0.3, 12, Attributes.f_22278_, 0.75, Attributes.f_22282_, 1.5);
        monster(EntityType.WITCH, 26, 0.25, 2);
        mob(EntityType.SHULKER, 30, 0.7);
        mob(EntityType.PHANTOM, 20, 0.7);
        // The game's wither also has a follow range of 40; here it keeps the mob default of 16.
        monster(EntityType.WITHER, 300, 0.6, 2, Attributes.f_22280_, 0.6, Attributes.f_22284_, 4);
        mob(EntityType.ENDER_DRAGON, 200, 0.7);
        mob(EntityType.GOAT, 10, 0.2, Attributes.f_22281_, 2);
        mob(EntityType.CAMEL, 32, 0.09, Attributes.f_22288_, 0.42);
        // The game rolls a horse's health, speed and jump; these are middling rolls.
        mob(EntityType.HORSE, 22, 0.225, Attributes.f_22288_, 0.7);
        mob(EntityType.LLAMA, 22, 0.175, Attributes.f_22288_, 0.5);
        mob(EntityType.SQUID, 10, 0.7);
        mob(EntityType.GLOW_SQUID, 10, 0.7);
        mob(EntityType.SNOW_GOLEM, 4, 0.2);
        mob(EntityType.COW, 10, 0.2);
        mob(EntityType.CHICKEN, 4, 0.25);
        mob(EntityType.BAT, 6, 0.7);
        mob(EntityType.PARROT, 6, 0.2, Attributes.f_22280_, 0.4);
        mob(EntityType.CAT, 10, 0.3, Attributes.f_22281_, 3);
        mob(EntityType.OCELOT, 10, 0.3, Attributes.f_22281_, 3);
        mob(EntityType.AXOLOTL, 14, 1, Attributes.f_22281_, 2);
        mob(EntityType.DOLPHIN, 10, 1.2, Attributes.f_22281_, 3);
        mob(EntityType.IRON_GOLEM, 100, 0.25, Attributes.f_22278_, 1, Attributes.f_22281_, 15);
        monster(EntityType.CAVE_SPIDER, 12, 0.3, 2);
        monster(EntityType.WITHER_SKELETON, 20, 0.25, 4);
        monster(EntityType.HUSK, 20, 0.23, 3, Attributes.f_22284_, 2, Attributes.f_22277_, 35);
    }

    public static AttributeSupplier m_22297_(EntityType<? extends LivingEntity> type) {
        Supplier<AttributeSupplier.Builder> builder = BUILDERS.get(type);
        // A type with no entry gets plain living-entity attributes here; in the game the lookup
        // gives null for such a type.
        return (builder != null ? builder.get() : LivingEntity.m_21183_()).m_22265_();
    }

    private static void mob(EntityType<?> type, double health, double speed, Object... extra) {
        add(type, Mob::m_21552_, health, speed, extra);
    }

    private static void monster(EntityType<?> type, double health, double speed, double attack, Object... extra) {
        add(type, () -> Mob.m_21552_().m_22268_(Attributes.f_22281_, attack), health, speed, extra);
    }

    // extra: attribute, value, attribute, value...
    private static void add(EntityType<?> type, Supplier<AttributeSupplier.Builder> base, double health, double speed,
                            Object... extra) {
        BUILDERS.put(type, () -> {
            AttributeSupplier.Builder builder = base.get().m_22268_(Attributes.f_22276_, health)
                    .m_22268_(Attributes.f_22279_, speed);
            for (int i = 0; i < extra.length; i += 2) {
                builder.m_22268_((Attribute) extra[i], ((Number) extra[i + 1]).doubleValue());
            }
            return builder;
        });
    }
}
