// Stand-in for Minecraft's Arrow: may carry effects for whoever it hits.
package net.minecraft.world.entity.projectile;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.Level;

public class Arrow extends AbstractArrow {
    private final List<MobEffectInstance> effects = new ArrayList<>();

    public Arrow(EntityType<? extends Arrow> type, Level level) { super(type, level); }
    public Arrow(Level level, LivingEntity shooter) { super(EntityType.ARROW, shooter, level); }
    /**
     * A list keeps equal effects twice; the game's set keeps one.
     */
    public void m_36870_(MobEffectInstance effect) { effects.add(effect); }
    public List<MobEffectInstance> effects() { return effects; }
}
