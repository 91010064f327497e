// Stand-in for Forge's GameData: the host posts the RegisterEvents.
package net.minecraftforge.registries;

import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;

public final class GameData {
    public static void postRegisterEvents() {
        // Posts three registries only; Forge posts every registry.
        for (IForgeRegistry<?> registry : new IForgeRegistry<?>[] {ForgeRegistries.ATTRIBUTES,
                ForgeRegistries.SOUND_EVENTS, ForgeRegistries.ENTITY_TYPES}) {
            FMLJavaModLoadingContext.get().getModEventBus().post(new RegisterEvent(registry));
        }
    }
}
