// Stand-in for Minecraft's BuiltInRegistries: the registries the mod reads, filled by the classes declaring the entries.
package net.minecraft.core.registries;

import net.minecraft.core.DefaultedRegistry;
import net.minecraft.core.MappedRegistry;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.ai.attributes.Attribute;

public final class BuiltInRegistries {
    /** ENTITY_TYPE, defaulted to minecraft:pig */
    public static final DefaultedRegistry<EntityType<?>> f_256780_ =
            new DefaultedRegistry<>(Registries.f_256939_, new ResourceLocation("pig"));
    /** ATTRIBUTE */
    public static final MappedRegistry<Attribute> f_256951_ = new MappedRegistry<>(Registries.ATTRIBUTE);
    /** MOB_EFFECT */
    public static final MappedRegistry<MobEffect> f_256974_ = new MappedRegistry<>(Registries.MOB_EFFECT);
    /** SOUND_EVENT */
    public static final MappedRegistry<SoundEvent> f_256894_ = new MappedRegistry<>(Registries.SOUND_EVENT);

    static {
        // Bootstrap: the entries live in static fields of these classes, so load them now; a lookup
        // made before anyone touched, say, MobEffects must still find its entries. ForgeMod is left
        // to load with the first living entity: its RegistryObjects need ForgeRegistries, which
        // may be what is loading this class.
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
