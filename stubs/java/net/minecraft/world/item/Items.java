// Stand-in for Minecraft's Items.
package net.minecraft.world.item;

import net.minecraft.resources.ResourceLocation;

public class Items {
    public static final Item f_41852_ = new Item(new ResourceLocation("air"));
    public static final Item f_42736_ = new Item(new ResourceLocation("splash_potion"));
}
