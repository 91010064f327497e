package com.dalnevio.trait;

import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.util.Mth;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.phys.Vec3;

import org.jetbrains.annotations.Nullable;

/**
 * A sonic boom that hits the looked-at target and draws a line of particles towards it.
 */
public class SonicBoomAbility extends KeyAbility {
	/** Range to lock on to, in blocks. Defaults to 15. */
	@Nullable public Double range;
	/** Damage dealt, in half hearts. Defaults to 10. */
	@Nullable public Float damage;

	@Override
	public void addHooks() {
		super.addHooks();

		if (range == null) range = 15.0;
		if (damage == null) damage = 10f;
	}

	@Override
	protected int defaultCooldown() {
		return 60;
	}

	@Override
	protected boolean activate(ServerLevel level) {
		LivingEntity target = lookTarget(level, range);

		// Starts at chest height whether or not anything is being looked at; with no target the beam
		// goes along the look direction as far as its range.
		Vec3 start = player.m_20182_().m_82520_(0, player.m_20206_() * 0.6, 0);
		// A beam with no target still fires, and activate returns true.
		Vec3 end = target != null ? target.m_146892_()
				: player.m_146892_().m_82549_(look().m_82490_(range));
		Vec3 delta = end.m_82546_(start), dir = delta.m_82541_();
		// One particle per whole block, excluding the start point. A 5.7 block beam draws
		// particles at 1 to 5.
		for (int i = 1, len = Mth.m_14107_(delta.m_82553_()) + 1; i < len; i++) {
			Vec3 p = start.m_82549_(dir.m_82490_(i));
			level.m_8767_(ParticleTypes.f_235902_, p.f_82479_, p.f_82480_, p.f_82481_, 1, 0, 0, 0, 0);
		}

		playSound(level, SoundEvents.f_215771_, 3, 1);
		fx("sonic_boom");

		// Knockback only applies when hurt reports success.
		if (target != null && hurt(level, target, level.m_269111_().m_269285_(player), damage))
			// Knock the target back along the beam.
			push(target, dir.f_82479_ * 2.5, dir.f_82480_ * 0.5, dir.f_82481_ * 2.5);
		return true;
	}

	@Override
	protected ResourceLocation defaultIcon() {
		return itemIcon("echo_shard");
	}
}
