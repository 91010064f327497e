// Stand-in for Minecraft's EnchantmentHelper: there are no enchantments in the stand-in host.
package net.minecraft.world.item.enchantment;

import net.minecraft.world.entity.LivingEntity;

public class EnchantmentHelper {
    /** getRespiration(entity) */
    public static int m_44918_(LivingEntity entity) {
        return 0;
    }
}
