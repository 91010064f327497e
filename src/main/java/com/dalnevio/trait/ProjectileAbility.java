package com.dalnevio.trait;

import com.dalnevio.Morph;

import net.minecraft.core.Direction;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.projectile.AbstractArrow;
import net.minecraft.world.entity.projectile.Arrow;
import net.minecraft.world.entity.projectile.DragonFireball;
import net.minecraft.world.entity.projectile.LargeFireball;
import net.minecraft.world.entity.projectile.LlamaSpit;
import net.minecraft.world.entity.projectile.Projectile;
import net.minecraft.world.entity.projectile.ShulkerBullet;
import net.minecraft.world.entity.projectile.SmallFireball;
import net.minecraft.world.entity.projectile.Snowball;
import net.minecraft.world.entity.projectile.ThrownPotion;
import net.minecraft.world.entity.projectile.WitherSkull;
import net.minecraft.world.entity.raid.Raider;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.alchemy.Potion;
import net.minecraft.world.item.alchemy.PotionUtils;
import net.minecraft.world.item.alchemy.Potions;
import net.minecraft.world.phys.Vec3;

import org.jetbrains.annotations.Nullable;

/**
 * Shoots a projectile of a chosen kind on key press, optionally as a volley of several shots.
 * The projectiles are spawned server-side and owned by the player.
 */
public class ProjectileAbility extends KeyAbility {
	/** {@code large_fireball} / {@code small_fireball} / {@code wither_skull} / {@code dragon_fireball} /
		{@code snowball} / {@code llama_spit} / {@code shulker_bullet} / {@code arrow} / {@code witch_potion}. */
	@Nullable public String projectile;
	/** Projectiles per activation. Defaults to 1. */
	@Nullable public Integer count;
	/** Ticks between each shot in a multi-shot. Defaults to 6. */
	@Nullable public Integer interval;
	/** Launch speed. Defaults depend on the projectile. */
	@Nullable public Float speed;
	/** Fireball explosion power. Defaults to 1. */
	@Nullable public Integer explosionPower;
	/** Vanilla effect resource location applied by an {@code arrow} projectile, e.g. {@code minecraft:poison}. */
	@Nullable public String effect;
	@Nullable public Integer effectDuration;
	@Nullable public Integer effectAmplifier;
	/** How far to look for the shulker bullet target. Defaults to 24. */
	@Nullable public Double range;
	/** Optional sound override; defaults to the projectile's own firing sound. */
	@Nullable public String sound;

	/** Shots still to fire in the volley currently in progress. */
	private transient int shotsLeft;
	/** Ticks until the next shot of the volley. */
	private transient int nextShot;

	@Override
	public void addHooks() {
		super.addHooks();
		if (projectile == null) projectile = "snowball";
		if (count == null) count = 1;
		if (interval == null) interval = 6;
		if (explosionPower == null) explosionPower = 1;
		if (range == null) range = 24.0;
	}

	@Override
	protected int defaultCooldown() {
		return 20;
	}

	@Override
	protected boolean activate(ServerLevel level) {
		// A shulker bullet needs something to lock onto.
		if (projectile.equals("shulker_bullet")) {
			if (lookTarget(level, range) == null) return false;
		}

		// This extra sound plays once per activation, on top of the sound played for each shot.
		if (projectile.equals("large_fireball"))
			playSound(level, SoundEvents.f_11924_, 3, 1);
		fx("shoot");

		// The first shot fires right away, and serverTick fires the rest every interval ticks.
		// With count 3 and interval 6, shots go out at ticks 0, 6 and 12. A count of 0 or less
		// still fires exactly one shot.
		shotsLeft = count;
		shoot(level);
		return true;
	}

	@Override
	protected void serverTick(ServerLevel level) {
		// nextShot only counts down while a volley is running. An interval of 0 or less fires on
		// every tick.
		if (shotsLeft > 0 && --nextShot <= 0)
			shoot(level);
	}

	@Override
	public void removeHooks() {
		// Cancels any volley in progress so no shots fire after the trait is gone.
		shotsLeft = 0;
	}

	/** Fires one shot of the volley. */
	private void shoot(ServerLevel level) {
		// The shot is counted before the switch, so a shot skipped for lack of a shulker target
		// still uses up one shot of the volley.
		shotsLeft--;
		nextShot = interval;

		Vec3 dir = look();
		// Spawned projectiles start one block in front of the eyes.
		Vec3 spawnPos = player.m_146892_().m_82549_(dir);
		// Random pitch between 0.9 and 1.1.
		float pitch = 0.9F + level.m_213780_().m_188501_() * 0.2F;

		switch (projectile) {
			case "large_fireball" -> {
				spawn(level, new LargeFireball(level, player, dir.f_82479_, dir.f_82480_, dir.f_82481_, explosionPower), spawnPos);
				playSound(level, sound(sound, SoundEvents.f_11923_), 3, pitch);
			}
			// Each axis is offset by a random amount around 0 with a spread of 0.08, so shots in a
			// volley scatter slightly.
			case "small_fireball" -> {
				Vec3 fuzzed = dir.m_82520_(level.m_213780_().m_216328_(0, 0.08),
						level.m_213780_().m_216328_(0, 0.08),
						level.m_213780_().m_216328_(0, 0.08)).m_82541_();
				spawn(level, new SmallFireball(level, player, fuzzed.f_82479_, fuzzed.f_82480_, fuzzed.f_82481_), spawnPos);
				playSound(level, sound(sound, SoundEvents.f_11705_), 1, pitch);
			}
			case "wither_skull" -> {
				spawn(level, new WitherSkull(level, player, dir.f_82479_, dir.f_82480_, dir.f_82481_), spawnPos);
				playSound(level, sound(sound, SoundEvents.f_12558_), 1, pitch);
			}
			case "dragon_fireball" -> {
				spawn(level, new DragonFireball(level, player, dir.f_82479_, dir.f_82480_, dir.f_82481_), spawnPos);
				playSound(level, sound(sound, SoundEvents.f_11896_), 3, pitch);
			}
			case "snowball" -> {
				// The speed override only affects projectiles launched through throwFromEyes.
				// Fireballs, skulls and shulker bullets ignore it.
				throwFromEyes(level, new Snowball(level, player), 0, speed(1.6F));
				playSound(level, sound(sound, SoundEvents.f_12479_), 1,
						0.4F / (level.m_213780_().m_188501_() * 0.4F + 0.8F));
			}
			case "llama_spit" -> {
				LlamaSpit spit = new LlamaSpit(EntityType.f_20467_, level);
				spit.m_5602_(player);
				throwFromEyes(level, spit, 0, speed(1.5F));
				playSound(level, sound(sound, SoundEvents.f_12098_), 1, pitch);
			}
			case "shulker_bullet" -> {
				// The target is looked up again for every shot because it can be lost partway
				// through a volley.
				LivingEntity target = lookTarget(level, range);
				if (target == null) break;
				spawn(level, new ShulkerBullet(level, player, target, Direction.Axis.Y), spawnPos);
				playSound(level, sound(sound, SoundEvents.f_12417_), 2, pitch);
			}
			case "arrow" -> {
				Arrow arrow = new Arrow(level, player);
				// Arrows from this ability can't be picked up.
				arrow.f_36705_ = AbstractArrow.Pickup.DISALLOWED;
				MobEffect arrowEffect = effectType();
				if (arrowEffect != null)
					arrow.m_36870_(new MobEffectInstance(arrowEffect, effectDuration != null ? effectDuration : 600,
							effectAmplifier != null ? effectAmplifier : 0));
				throwFromEyes(level, arrow, 0, speed(2.4F));
				playSound(level, sound(sound, SoundEvents.f_12382_), 1,
						1 / (level.m_213780_().m_188501_() * 0.4F + 0.8F));
			}
			case "witch_potion" -> {
				ThrownPotion potion = new ThrownPotion(level, player);
				potion.m_37446_(PotionUtils.m_43549_(new ItemStack(Items.f_42736_),
						witchPotion(lookTarget(level, 16.0))));
				// The -20 pitch offset lobs the potion upward.
				throwFromEyes(level, potion, -20, speed(0.75F));
				playSound(level, sound(sound, SoundEvents.f_12553_), 1,
						0.8F + level.m_213780_().m_188501_() * 0.4F);
			}
			default -> {
				Morph.LOGGER.warn("Unknown projectile '{}' in abilityProjectile", projectile);
				// Stops the rest of the volley so the warning is logged once per activation.
				// activate still returns true.
				shotsLeft = 0;
			}
		}
	}

	/** The configured speed, falling back to the given default. */
	private float speed(float otherwise) {
		return speed != null ? speed : otherwise;
	}

	/** Places a projectile at {@code pos} and adds it to the level. */
	private static void spawn(ServerLevel level, Projectile projectile, Vec3 pos) {
		projectile.m_6034_(pos.f_82479_, pos.f_82480_, pos.f_82481_);
		level.m_7967_(projectile);
	}

	/** Throws a projectile out of the player's eyes along the direction they're looking. */
	private void throwFromEyes(ServerLevel level, Projectile projectile, float pitchOffset, float speed) {
		// The projectile starts 0.1 below the height given by m_20188_.
		projectile.m_6034_(player.m_20185_(), player.m_20188_() - 0.1, player.m_20189_());
		projectile.m_37251_(player, player.m_146909_(), player.m_146908_(), pitchOffset, speed, 1.0F);
		level.m_7967_(projectile);
	}

	/** Resolves the configured arrow effect; null when absent or unresolvable so it is simply skipped. */
	@Nullable
	private MobEffect effectType() {
		ResourceLocation id = effect != null ? ResourceLocation.m_135820_(effect) : null;
		return id != null ? BuiltInRegistries.f_256974_.m_7745_(id) : null;
	}

	/**
	 * Picks the splash potion to throw at {@code target}, based on its kind, distance, health and
	 * current effects.
	 */
	private Potion witchPotion(@Nullable LivingEntity target) {
		// Checks run in order and the first match wins. With no target, the potion is the same as
		// the final fallback.
		if (target == null) return Potions.f_43582_;
		if (target instanceof Raider) {
			return target.m_21223_() <= 4 ? Potions.f_43623_ : Potions.f_43587_;
		}
		// The player's own Y is used for the target, so only horizontal distance counts.
		double distance = Math.sqrt(player.m_20275_(target.m_20185_(), player.m_20186_(), target.m_20189_()));
		if (distance >= 8 && !target.m_21023_(MobEffects.f_19597_)) return Potions.f_43615_;
		if (target.m_21223_() >= 8 && !target.m_21023_(MobEffects.f_19614_)) return Potions.f_43584_;
		if (distance <= 3 && !target.m_21023_(MobEffects.f_19613_)
				&& player.m_217043_().m_188501_() < 0.25F) return Potions.f_43593_;
		return Potions.f_43582_;
	}

	@Override
	protected ResourceLocation defaultIcon() {
		// projectile may still be null here if addHooks has not run yet. Unknown names get the
		// snowball icon.
		return itemIcon(switch (projectile != null ? projectile : "") {
			case "large_fireball" -> "fire_charge";
			case "small_fireball" -> "blaze_powder";
			case "wither_skull" -> "nether_star";
			case "dragon_fireball" -> "dragon_breath";
			case "llama_spit" -> "lead";
			case "shulker_bullet" -> "shulker_shell";
			case "arrow" -> "arrow";
			case "witch_potion" -> "splash_potion";
			default -> "snowball";
		});
	}
}
