package com.dalnevio.trait;

import com.dalnevio.morph.MorphHandler;

import java.util.UUID;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.Mth;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraftforge.common.ForgeMod;

import org.jetbrains.annotations.Nullable;

/** Faster in water and, for fish, slower on land; fish also see further under water. */
public class SwimmerTrait extends Trait {
    // Fixed UUIDs let each tick replace its modifier instead of stacking a new one.
    private static final UUID SWIM = UUID.nameUUIDFromBytes("MorphAttr:traitSwimmer".getBytes());
    private static final UUID LAND = UUID.nameUUIDFromBytes("MorphAttr:traitSwimmer:land".getBytes());

    /** Swim speed multiplier. Defaults to 2. */
    @Nullable public Float swimMultiplier;
    /** Movement speed multiplier out of water. Defaults to 1. */
    @Nullable public Float landMultiplier;

    @Override
    public void addHooks() {
        if (swimMultiplier == null) swimMultiplier = 2f;
        if (landMultiplier == null) landMultiplier = 1f;
    }

    @Override
    public void removeHooks() {
        setMultiplier(ForgeMod.SWIM_SPEED.get(), SWIM, 1);
        setMultiplier(Attributes.f_22279_, LAND, 1);
    }

    @Override
    public void tick(float strength) {
        float swim = Mth.m_14179_(strength, 1f, swimMultiplier);
        MorphHandler.getInfo(player).swimSpeedMultiplier = swim;
        // Swim speed only counts in water and movement speed only out of it, so both stay set.
        setMultiplier(ForgeMod.SWIM_SPEED.get(), SWIM, swim);
        setMultiplier(Attributes.f_22279_, LAND, Mth.m_14179_(strength, 1f, landMultiplier));
    }

    /** Fast swimmers see further in water, and those slowed on land see less far out of it. */
    public boolean affectsFog() {
        return swimMultiplier > 1 || landMultiplier < 1;
    }

    private void setMultiplier(Attribute attribute, UUID id, float multiplier) {
        AttributeInstance inst = player.m_21051_(attribute);
        if (inst == null) return;
        inst.m_22120_(id);
        if (multiplier != 1)
            inst.m_22118_(new AttributeModifier(id, "MorphAttributeModifier:traitSwimmer",
                    multiplier - 1, AttributeModifier.Operation.MULTIPLY_TOTAL));
    }

    @Override
    public ResourceLocation icon() {
        return icon("swim");
    }
}
