package com.dalnevio.trait;

import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.gameevent.GameEvent;

import org.jetbrains.annotations.Nullable;

/**
 * A key activated roar that damages and pushes back every nearby entity. Damage is optional,
 * so the same ability can be a pure area push.
 */
public class RoarAbility extends KeyAbility {
	/** Area of effect radius in blocks. Defaults to 4. */
	@Nullable public Double radius;
	/** Damage dealt to whatever is caught, in half hearts. Defaults to 6. */
	@Nullable public Float damage;

	@Override
	public void addHooks() {
		super.addHooks();

		if (radius == null) radius = 4.0;
		if (damage == null) damage = 6f;
	}

	@Override
	protected int defaultCooldown() {
		return 100;
	}

	@Override
	protected boolean activate(ServerLevel level) {
		for (LivingEntity e : level.m_6443_(LivingEntity.class,
				player.m_20191_().m_82400_(radius),
				e -> e != player && e.m_6084_() && !e.m_5833_() && !player.m_20365_(e))) {
			// Damage of 0 or less skips the hurt but still pushes.
			if (damage > 0)
				hurt(level, e, level.m_269111_().m_269075_(player), damage);

			double dx = e.m_20185_() - player.m_20185_();
			double dz = e.m_20189_() - player.m_20189_();
			// Dividing by the squared distance makes the push fall off as 1/distance. Something 1
			// block away gets 4, and something 2 blocks away gets 2. The 0.001 floor avoids
			// dividing by zero when an entity is directly above or below.
			double sqr = Math.max(dx * dx + dz * dz, 0.001);
			push(e, dx / sqr * 4, 0.2, dz / sqr * 4);
		}

		// Particles are spread across the player's width and half its height, centred at
		// mid-height.
		double w = player.m_20205_(), h = player.m_20206_() / 2;
		level.m_8767_(ParticleTypes.f_123759_, player.m_20185_(), player.m_20186_() + h, player.m_20189_(),
				40, w, h, w, 0.1);
		playSound(level, SoundEvents.f_12363_, 1, 1);
		level.m_220400_(player, GameEvent.f_223709_, player.m_20182_());
		return true;
	}

	@Override
	protected ResourceLocation defaultIcon() {
		return itemIcon("goat_horn");
	}
}
