// Stand-in for Forge's ForgeMod: the step-height and swim-speed attributes.
package net.minecraftforge.common;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.RangedAttribute;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public final class ForgeMod {
    public static final RegistryObject<Attribute> STEP_HEIGHT_ADDITION = attribute("step_height", 0.0, -512.0, 512.0);
    public static final RegistryObject<Attribute> SWIM_SPEED = attribute("swim_speed", 1.0, 0.0, 1024.0);

    /**
     * Registers straight into the built-in attribute registry when the class loads, unlike Forge,
     * which registers through a deferred register.
     */
    private static RegistryObject<Attribute> attribute(String name, double value, double min, double max) {
        ResourceLocation id = new ResourceLocation("forge", name);
        Registry.m_122965_(BuiltInRegistries.f_256951_, id, new RangedAttribute("forge." + name, value, min, max));
        return RegistryObject.create(id, ForgeRegistries.ATTRIBUTES);
    }
}
