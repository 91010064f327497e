// Stand-in for Minecraft's Items: the items the mod makes.
package net.minecraft.world.item;

import net.minecraft.resources.ResourceLocation;

public class Items {
    /** AIR */
    public static final Item f_41852_ = new Item(new ResourceLocation("air"));
    /** SPLASH_POTION */
    public static final Item f_42736_ = new Item(new ResourceLocation("splash_potion"));
}
