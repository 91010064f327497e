// Stand-in for Minecraft's EntityType: factory, category, size, registered in BuiltInRegistries.f_256780_.
package net.minecraft.world.entity;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.TagKey;
import net.minecraft.world.entity.ambient.Bat;
import net.minecraft.world.entity.animal.Cat;
import net.minecraft.world.entity.animal.Chicken;
import net.minecraft.world.entity.animal.Cow;
import net.minecraft.world.entity.animal.Dolphin;
import net.minecraft.world.entity.animal.IronGolem;
import net.minecraft.world.entity.animal.Ocelot;
import net.minecraft.world.entity.animal.Parrot;
import net.minecraft.world.entity.animal.Pig;
import net.minecraft.world.entity.animal.SnowGolem;
import net.minecraft.world.entity.animal.Squid;
import net.minecraft.world.entity.animal.axolotl.Axolotl;
import net.minecraft.world.entity.animal.camel.Camel;
import net.minecraft.world.entity.animal.goat.Goat;
import net.minecraft.world.entity.animal.horse.Horse;
import net.minecraft.world.entity.animal.horse.Llama;
import net.minecraft.world.entity.boss.enderdragon.EnderDragon;
import net.minecraft.world.entity.boss.wither.WitherBoss;
import net.minecraft.world.entity.monster.Blaze;
import net.minecraft.world.entity.monster.CaveSpider;
import net.minecraft.world.entity.monster.Creeper;
import net.minecraft.world.entity.monster.EnderMan;
import net.minecraft.world.entity.monster.Evoker;
import net.minecraft.world.entity.monster.Ghast;
import net.minecraft.world.entity.monster.Guardian;
import net.minecraft.world.entity.monster.Husk;
import net.minecraft.world.entity.monster.Phantom;
import net.minecraft.world.entity.monster.Ravager;
import net.minecraft.world.entity.monster.Shulker;
import net.minecraft.world.entity.monster.Skeleton;
import net.minecraft.world.entity.monster.Slime;
import net.minecraft.world.entity.monster.Spider;
import net.minecraft.world.entity.monster.Witch;
import net.minecraft.world.entity.monster.WitherSkeleton;
import net.minecraft.world.entity.monster.Zombie;
import net.minecraft.world.entity.monster.warden.Warden;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.projectile.Arrow;
import net.minecraft.world.entity.projectile.DragonFireball;
import net.minecraft.world.entity.projectile.LargeFireball;
import net.minecraft.world.entity.projectile.LlamaSpit;
import net.minecraft.world.entity.projectile.ShulkerBullet;
import net.minecraft.world.entity.projectile.SmallFireball;
import net.minecraft.world.entity.projectile.Snowball;
import net.minecraft.world.entity.projectile.ThrownPotion;
import net.minecraft.world.entity.projectile.WitherSkull;
import net.minecraft.world.level.Level;

/**
 * Each type keeps only a factory, category, size and fire immunity, while Minecraft's types also
 * carry tracking range, spawn rules and feature flags that can make creation return null.
 */
public class EntityType<T extends Entity> {
    public static final EntityType<Pig> f_20510_ = reg("pig", Pig::new, MobCategory.CREATURE, 0.9F, 0.9F);
    public static final EntityType<Player> f_20532_ = reg("player", null, MobCategory.MISC, 0.6F, 1.8F);
    public static final EntityType<LlamaSpit> f_20467_ = reg("llama_spit", LlamaSpit::new, MobCategory.MISC, 0.25F, 0.25F);
    public static final EntityType<Arrow> ARROW = reg("arrow", Arrow::new, MobCategory.MISC, 0.5F, 0.5F);
    public static final EntityType<SmallFireball> SMALL_FIREBALL = reg("small_fireball", SmallFireball::new, MobCategory.MISC, 0.3125F, 0.3125F);
    public static final EntityType<LargeFireball> FIREBALL = reg("fireball", LargeFireball::new, MobCategory.MISC, 1F, 1F);
    public static final EntityType<DragonFireball> DRAGON_FIREBALL = reg("dragon_fireball", DragonFireball::new, MobCategory.MISC, 1F, 1F);
    public static final EntityType<WitherSkull> WITHER_SKULL = reg("wither_skull", WitherSkull::new, MobCategory.MISC, 0.3125F, 0.3125F);
    public static final EntityType<ShulkerBullet> SHULKER_BULLET = reg("shulker_bullet", ShulkerBullet::new, MobCategory.MISC, 0.3125F, 0.3125F);
    public static final EntityType<Snowball> SNOWBALL = reg("snowball", Snowball::new, MobCategory.MISC, 0.25F, 0.25F);
    public static final EntityType<ThrownPotion> POTION = reg("potion", ThrownPotion::new, MobCategory.MISC, 0.25F, 0.25F);
    public static final EntityType<Zombie> ZOMBIE = reg("zombie", Zombie::new, MobCategory.MONSTER, 0.6F, 1.95F);
    public static final EntityType<Skeleton> SKELETON = reg("skeleton", Skeleton::new, MobCategory.MONSTER, 0.6F, 1.99F);
    public static final EntityType<Creeper> CREEPER = reg("creeper", Creeper::new, MobCategory.MONSTER, 0.6F, 1.7F);
    public static final EntityType<EnderMan> ENDERMAN = reg("enderman", EnderMan::new, MobCategory.MONSTER, 0.6F, 2.9F);
    public static final EntityType<Spider> SPIDER = reg("spider", Spider::new, MobCategory.MONSTER, 1.4F, 0.9F);
    public static final EntityType<Slime> SLIME = reg("slime", Slime::new, MobCategory.MONSTER, 2.04F, 2.04F);
    public static final EntityType<Ghast> GHAST = reg("ghast", Ghast::new, MobCategory.MONSTER, 4F, 4F, true);
    public static final EntityType<Blaze> BLAZE = reg("blaze", Blaze::new, MobCategory.MONSTER, 0.6F, 1.8F, true);
    public static final EntityType<Evoker> EVOKER = reg("evoker", Evoker::new, MobCategory.MONSTER, 0.6F, 1.95F);
    public static final EntityType<Warden> WARDEN = reg("warden", Warden::new, MobCategory.MONSTER, 0.9F, 2.9F, true);
    public static final EntityType<Guardian> GUARDIAN = reg("guardian", Guardian::new, MobCategory.MONSTER, 0.85F, 0.85F);
    public static final EntityType<Ravager> RAVAGER = reg("ravager", Ravager::new, MobCategory.MONSTER, 1.95F, 2.2F);
    public static final EntityType<Witch> WITCH = reg("witch", Witch::new, MobCategory.MONSTER, 0.6F, 1.95F);
    public static final EntityType<Shulker> SHULKER = reg("shulker", Shulker::new, MobCategory.MONSTER, 1F, 1F, true);
    public static final EntityType<Phantom> PHANTOM = reg("phantom", Phantom::new, MobCategory.MONSTER, 0.9F, 0.5F);
    public static final EntityType<WitherBoss> WITHER = reg("wither", WitherBoss::new, MobCategory.MONSTER, 0.9F, 3.5F, true);
    public static final EntityType<EnderDragon> ENDER_DRAGON = reg("ender_dragon", EnderDragon::new, MobCategory.MONSTER, 16F, 8F, true);
    public static final EntityType<Goat> GOAT = reg("goat", Goat::new, MobCategory.CREATURE, 0.9F, 1.3F);
    public static final EntityType<Camel> CAMEL = reg("camel", Camel::new, MobCategory.CREATURE, 1.7F, 2.375F);
    public static final EntityType<Horse> HORSE = reg("horse", Horse::new, MobCategory.CREATURE, 1.3964844F, 1.6F);
    public static final EntityType<Llama> LLAMA = reg("llama", Llama::new, MobCategory.CREATURE, 0.9F, 1.87F);
    public static final EntityType<Squid> SQUID = reg("squid", Squid::new, MobCategory.WATER_CREATURE, 0.8F, 0.8F);
    public static final EntityType<GlowSquid> GLOW_SQUID = reg("glow_squid", GlowSquid::new, MobCategory.UNDERGROUND_WATER_CREATURE, 0.8F, 0.8F);
    public static final EntityType<SnowGolem> SNOW_GOLEM = reg("snow_golem", SnowGolem::new, MobCategory.MISC, 0.7F, 1.9F);
    public static final EntityType<Cow> COW = reg("cow", Cow::new, MobCategory.CREATURE, 0.9F, 1.4F);
    public static final EntityType<Chicken> CHICKEN = reg("chicken", Chicken::new, MobCategory.CREATURE, 0.4F, 0.7F);
    public static final EntityType<Bat> BAT = reg("bat", Bat::new, MobCategory.AMBIENT, 0.5F, 0.9F);
    public static final EntityType<Parrot> PARROT = reg("parrot", Parrot::new, MobCategory.CREATURE, 0.5F, 0.9F);
    public static final EntityType<Cat> CAT = reg("cat", Cat::new, MobCategory.CREATURE, 0.6F, 0.7F);
    public static final EntityType<Ocelot> OCELOT = reg("ocelot", Ocelot::new, MobCategory.CREATURE, 0.6F, 0.7F);
    public static final EntityType<Axolotl> AXOLOTL = reg("axolotl", Axolotl::new, MobCategory.AXOLOTLS, 0.75F, 0.42F);
    public static final EntityType<Dolphin> DOLPHIN = reg("dolphin", Dolphin::new, MobCategory.WATER_CREATURE, 0.9F, 0.6F);
    public static final EntityType<IronGolem> IRON_GOLEM = reg("iron_golem", IronGolem::new, MobCategory.MISC, 1.4F, 2.7F);
    public static final EntityType<CaveSpider> CAVE_SPIDER = reg("cave_spider", CaveSpider::new, MobCategory.MONSTER, 0.7F, 0.5F);
    public static final EntityType<WitherSkeleton> WITHER_SKELETON = reg("wither_skeleton", WitherSkeleton::new, MobCategory.MONSTER, 0.7F, 2.4F, true);
    public static final EntityType<Husk> HUSK = reg("husk", Husk::new, MobCategory.MONSTER, 0.6F, 1.95F);

    private final EntityFactory<T> factory;
    private final MobCategory category;
    private final EntityDimensions dimensions;
    private final boolean fireImmune;

    public EntityType(EntityFactory<T> factory, MobCategory category, EntityDimensions dimensions, boolean fireImmune) {
        this.factory = factory;
        this.category = category;
        this.dimensions = dimensions;
        this.fireImmune = fireImmune;
    }

    private static <T extends Entity> EntityType<T> reg(String name, EntityFactory<T> f, MobCategory c, float w, float h) {
        return reg(name, f, c, w, h, false);
    }

    private static <T extends Entity> EntityType<T> reg(String name, EntityFactory<T> f, MobCategory c, float w, float h, boolean fireImmune) {
        return Registry.m_122961_(BuiltInRegistries.f_256780_, name, new EntityType<>(f, c, EntityDimensions.m_20395_(w, h), fireImmune));
    }

    public T m_20615_(Level level) { return factory == null ? null : factory.create(this, level); }
    public MobCategory m_20674_() { return category; }
    public EntityDimensions getDimensions() { return dimensions; }
    public boolean m_20672_() { return fireImmune; }
    /**
     * Membership comes from the tag's fixed list, not from data-pack tags bound to the type's
     * holder as in Minecraft.
     */
    public boolean m_204039_(TagKey<EntityType<?>> tag) { return tag.contains(BuiltInRegistries.f_256780_.m_7981_(this)); }

    public Component m_20676_() {
        ResourceLocation id = BuiltInRegistries.f_256780_.m_7981_(this);
        return Component.m_237115_("entity." + id.m_135827_() + "." + id.m_135815_());
    }

    @Override
    public String toString() { return "EntityType[" + BuiltInRegistries.f_256780_.m_7981_(this) + "]"; }

    public interface EntityFactory<T extends Entity> {
        T create(EntityType<T> type, Level level);
    }

    public static class Builder<T extends Entity> {
        private final EntityFactory<T> factory;
        private final MobCategory category;
        private EntityDimensions dimensions = EntityDimensions.m_20395_(0.6F, 1.8F);

        private Builder(EntityFactory<T> factory, MobCategory category) {
            this.factory = factory;
            this.category = category;
        }

        public static <T extends Entity> Builder<T> m_20704_(EntityFactory<T> factory, MobCategory category) { return new Builder<>(factory, category); }

        public Builder<T> m_20699_(float width, float height) {
            dimensions = EntityDimensions.m_20395_(width, height);
            return this;
        }

        // no effect here
        public Builder<T> m_20716_() { return this; }
        public Builder<T> m_20698_() { return this; }
        public Builder<T> m_20702_(int range) { return this; }
        public EntityType<T> m_20712_(String id) { return new EntityType<>(factory, category, dimensions, false); }
    }
}
