// Stand-in for Minecraft's Mob: no AI; target with Forge's event, ambient sounds, navigation kind.
package net.minecraft.world.entity;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.navigation.GroundPathNavigation;
import net.minecraft.world.entity.ai.navigation.PathNavigation;
import net.minecraft.world.level.Level;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.living.LivingChangeTargetEvent;

public abstract class Mob extends LivingEntity {
    public int f_21363_;
    private final PathNavigation navigation;
    private LivingEntity target;
    private boolean noAi, persistenceRequired;

    protected Mob(EntityType<? extends Mob> type, Level level) {
        super(type, level);
        navigation = m_6037_(level);
    }

    public static AttributeSupplier.Builder m_21552_() {
        return m_21183_().m_22268_(Attributes.f_22277_, 16).m_22266_(Attributes.f_22282_);
    }

    protected PathNavigation m_6037_(Level level) { return new GroundPathNavigation(this, level); }
    public PathNavigation m_21573_() { return navigation; }
    public void m_21557_(boolean noAi) { this.noAi = noAi; }
    public void m_21530_() { persistenceRequired = true; }
    public LivingEntity m_5448_() { return target; }

    public void m_6710_(LivingEntity target) {
        // Posts only for a non-null target and stores the argument; Forge also posts when clearing
        // and stores the new target a handler set.
        if (target != null && MinecraftForge.EVENT_BUS.post(new LivingChangeTargetEvent(this, target))) return;
        this.target = target;
    }

    // ambient sound: the mod runs the counter (f_21363_) for its morph bodies
    public int m_8100_() { return 80; }
    public void m_8032_() { } // no mob here has an ambient sound

    @Override
    public CompoundTag m_20240_(CompoundTag tag) {
        if (noAi) tag.m_128379_("NoAI", true);
        tag.m_128379_("PersistenceRequired", persistenceRequired);
        return super.m_20240_(tag);
    }

    @Override
    public void m_20258_(CompoundTag tag) {
        super.m_20258_(tag);
        if (tag.m_128441_("NoAI")) noAi = tag.m_128471_("NoAI");
        if (tag.m_128441_("PersistenceRequired")) persistenceRequired = tag.m_128471_("PersistenceRequired");
    }
}
