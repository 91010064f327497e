// Stand-in for Forge's ForgeMod: the step-height attribute, registered as forge:step_height.
package net.minecraftforge.common;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.RangedAttribute;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public final class ForgeMod {
    public static final RegistryObject<Attribute> STEP_HEIGHT_ADDITION;

    static {
        ResourceLocation id = new ResourceLocation("forge", "step_height");
        Registry.m_122965_(BuiltInRegistries.f_256951_, id, new RangedAttribute("forge.step_height", 0.0, -512.0, 512.0));
        STEP_HEIGHT_ADDITION = RegistryObject.create(id, ForgeRegistries.ATTRIBUTES);
    }

    private ForgeMod() {}

    // Multiplies the speed of swimming (the swimmer trait sets it); forge:swim_speed.
    public static final RegistryObject<Attribute> SWIM_SPEED = swimSpeed();

    private static RegistryObject<Attribute> swimSpeed() {
        ResourceLocation id = new ResourceLocation("forge", "swim_speed");
        Registry.m_122965_(BuiltInRegistries.f_256951_, id, new RangedAttribute("forge.swim_speed", 1.0, 0.0, 1024.0));
        return RegistryObject.create(id, ForgeRegistries.ATTRIBUTES);
    }
}
