/*
 * Keeps one modifier on the Forge step-height addition attribute, so the player's step height
 * follows a configured amount. tick scales it from the default by trait strength, transitionalTick
 * blends between the previous trait's amount and this one, and removeHooks deletes the modifier.
 */
package com.dalnevio.trait;

import java.util.UUID;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.Mth;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraftforge.common.ForgeMod;

import org.jetbrains.annotations.Nullable;

public class StepHeightTrait extends Trait {
	/**
	 * A fixed UUID, so each update finds and replaces the same modifier.
	 */
	private static final UUID MODIFIER = UUID.nameUUIDFromBytes("MorphAttr:traitStepHeight".getBytes());

	/** The player's default step height. */
	private static final double PLAYER_STEP = 0.6;

	/** Step height while the trait is fully active. */
	@Nullable public Double amount;

	@Override
	public void removeHooks() {
		AttributeInstance inst = player.m_21051_(ForgeMod.STEP_HEIGHT_ADDITION.get());
		if (inst != null) inst.m_22120_(MODIFIER);
	}

	@Override
	public void tick(float strength) {
		if (amount != null)
			setStepHeight(Mth.m_14139_(strength, base(), amount));
	}

	@Override
	public void transitionalTick(Trait prevTrait, float transitionProgress) {
		// The previous trait must be a StepHeightTrait, or the cast throws.
		StepHeightTrait prev = (StepHeightTrait) prevTrait;
		if (prev.amount != null && amount != null)
			setStepHeight(Mth.m_14139_(transitionProgress, prev.amount, amount));
	}

	private double base() {
		return PLAYER_STEP;
	}

	private void setStepHeight(double height) {
		AttributeInstance inst = player.m_21051_(ForgeMod.STEP_HEIGHT_ADDITION.get());
		if (inst != null) {
			// Replace any previous modifier; the added amount is relative to the player's default step height.
			inst.m_22120_(MODIFIER);
			// With amount 1.5 at strength 0.5, the height is 1.05 and the stored addition is 0.45.
			inst.m_22118_(new AttributeModifier(
					MODIFIER, "MorphAttributeModifier:traitStepHeight",
					height - PLAYER_STEP, AttributeModifier.Operation.ADDITION));
		}
	}

	@Override
	public ResourceLocation icon() {
		return icon("step");
	}
}
