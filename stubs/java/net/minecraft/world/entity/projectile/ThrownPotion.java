// Stand-in for Minecraft's ThrownPotion: heavier than a snowball.
package net.minecraft.world.entity.projectile;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

/**
 * setter m_37446_ keeps the stack itself; Minecraft stores a one-item copy.
 */
public class ThrownPotion extends ThrowableProjectile {
    private ItemStack item = ItemStack.f_41583_;

    public ThrownPotion(EntityType<? extends ThrownPotion> type, Level level) { super(type, level); }
    public ThrownPotion(Level level, LivingEntity shooter) { super(EntityType.POTION, shooter, level); }
    public void m_37446_(ItemStack stack) { item = stack; }

    @Override
    protected float gravity() { return 0.05F; }
}
