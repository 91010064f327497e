// Stand-in for Minecraft's PotionUtils: the potion is kept in the stack's "Potion" tag.
package net.minecraft.world.item.alchemy;

import net.minecraft.world.item.ItemStack;

public class PotionUtils {
    public static ItemStack m_43549_(ItemStack stack, Potion potion) {
        stack.m_41784_().m_128359_("Potion", potion.id.toString());
        return stack;
    }
}
