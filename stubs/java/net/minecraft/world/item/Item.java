// Stand-in for Minecraft's Item: known by its id, no behaviour.
package net.minecraft.world.item;

import net.minecraft.resources.ResourceLocation;

public class Item {
    private final ResourceLocation id;

    public Item(ResourceLocation id) { this.id = id; }

    @Override
    public String toString() { return id.toString(); }
}
