// Stand-in for Minecraft's Potion: a named potion (its effects are not needed here).
package net.minecraft.world.item.alchemy;

import net.minecraft.resources.ResourceLocation;

public class Potion {
    final ResourceLocation id;

    Potion(String name) {
        this.id = new ResourceLocation(name);
    }

    @Override
    public String toString() {
        return id.toString();
    }
}
