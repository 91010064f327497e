package com.dalnevio.trait;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.EquipmentSlot;

/** Burns in daylight under open sky, as zombies and skeletons do; a helmet or water protects. */
public class SunburnTrait extends Trait {
    @Override
    public void tick(float strength) {
        // Only the server sets players on fire, and only once the form is fully taken.
        if (strength < 1 || !(player.m_9236_() instanceof ServerLevel level) || !level.m_46461_())
            return;
        if (player.m_20071_() || !player.m_6844_(EquipmentSlot.f_20169_).m_41619_())
            return;
        if (level.m_45527_(player.m_20183_()))
            player.m_20254_(8);
    }

    @Override
    public ResourceLocation icon() {
        return icon("sunburn");
    }
}
