// Stand-in for Minecraft's SpellcasterIllager: the spell (0 none) is synced entity data.
package net.minecraft.world.entity.monster;

import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobType;
import net.minecraft.world.entity.raid.Raider;
import net.minecraft.world.level.Level;

public abstract class SpellcasterIllager extends Raider {
    // The mod's accessor mixin reads this field by name.
    private static final EntityDataAccessor<Byte> DATA_SPELL_CASTING_ID =
            SynchedEntityData.m_135353_(SpellcasterIllager.class, EntityDataSerializers.f_135027_);

    protected SpellcasterIllager(EntityType<? extends SpellcasterIllager> type, Level level) { super(type, level); }

    @Override
    protected void m_8097_() {
        super.m_8097_();
        m_20088_().m_135372_(DATA_SPELL_CASTING_ID, (byte) 0);
    }

    /**
     * Reads the synced byte on either side, while Minecraft's server side checks a spell tick
     * count instead.
     */
    public boolean m_33736_() { return m_20088_().m_135370_(DATA_SPELL_CASTING_ID) > 0; }

    @Override
    public MobType m_6336_() { return MobType.f_21643_; }
}
