package com.dalnevio.registry;

import com.dalnevio.Morph;
import com.dalnevio.entity.AcquisitionEntity;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobCategory;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

/** Entity types registered by the mod. */
public final class MorphEntities {
    private MorphEntities() {}

    /**
     * Entries exist only once this register is attached to the mod event bus.
     */
    public static final DeferredRegister<EntityType<?>> ENTITY_TYPES = DeferredRegister.create(ForgeRegistries.ENTITY_TYPES, Morph.MOD_ID);

    /**
     * Instances are made only by ClientHandlers.acquisition, which adds them straight into the
     * client world; the type id comes from Morph.id("acquisition").
     */
    public static final RegistryObject<EntityType<AcquisitionEntity>> ACQUISITION = ENTITY_TYPES.register("acquisition", () -> EntityType.Builder
            .<AcquisitionEntity>m_20704_(AcquisitionEntity::new, MobCategory.MISC)
            .m_20699_(0.1f, 0.1f)
            .m_20716_()
            .m_20698_()
            .m_20702_(10)
            .m_20712_(Morph.id("acquisition").toString()));
}
