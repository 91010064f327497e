// Stand-in for Minecraft's Potion: a named potion (no effects needed).
package net.minecraft.world.item.alchemy;

import net.minecraft.resources.ResourceLocation;

public class Potion {
    final ResourceLocation id;

    Potion(String name) { this.id = new ResourceLocation(name); }

    @Override
    public String toString() { return id.toString(); }
}
