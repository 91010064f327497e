// Stand-in for Minecraft's BuiltInRegistries, filled by the classes declaring the entries.
package net.minecraft.core.registries;

import net.minecraft.core.DefaultedRegistry;
import net.minecraft.core.MappedRegistry;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.ai.attributes.Attribute;

public final class BuiltInRegistries {
    public static final DefaultedRegistry<EntityType<?>> f_256780_ =
            new DefaultedRegistry<>(Registries.f_256939_, new ResourceLocation("pig"));
    public static final MappedRegistry<Attribute> f_256951_ = new MappedRegistry<>(Registries.ATTRIBUTE);
    public static final MappedRegistry<MobEffect> f_256974_ = new MappedRegistry<>(Registries.MOB_EFFECT);
    public static final MappedRegistry<SoundEvent> f_256894_ = new MappedRegistry<>(Registries.SOUND_EVENT);

    static {
        // Load the classes whose static fields are the entries, so early lookups find them. Not ForgeMod:
        // its RegistryObjects need ForgeRegistries, which may be what is loading this class.
        for (String name : new String[] {"net.minecraft.world.entity.EntityType",
                "net.minecraft.world.entity.ai.attributes.Attributes", "net.minecraft.world.effect.MobEffects",
                "net.minecraft.sounds.SoundEvents"}) {
            try {
                Class.forName(name, true, BuiltInRegistries.class.getClassLoader());
            } catch (ClassNotFoundException e) {
                throw new ExceptionInInitializerError(e);
            }
        }
    }

    private BuiltInRegistries() {}
}
