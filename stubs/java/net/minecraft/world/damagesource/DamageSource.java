// Stand-in for Minecraft's DamageSource: a damage type with its causing and direct entity.
package net.minecraft.world.damagesource;

import net.minecraft.core.Holder;
import net.minecraft.resources.ResourceKey;
import net.minecraft.tags.TagKey;
import net.minecraft.world.entity.Entity;

public class DamageSource {
    private final Holder<DamageType> type;
    private final Entity directEntity;
    private final Entity causingEntity;

    public DamageSource(Holder<DamageType> type, Entity directEntity, Entity causingEntity) {
        this.type = type;
        this.directEntity = directEntity;
        this.causingEntity = causingEntity;
    }

    public DamageSource(Holder<DamageType> type) { this(type, null, null); }
    public Entity m_7639_() { return causingEntity; }
    public Entity m_7640_() { return directEntity; }
    public String m_19385_() { return type.m_203334_().msgId(); }
    public Holder<DamageType> m_269150_() { return type; }

    public boolean m_269533_(TagKey<DamageType> tag) {
        // Membership is read from the tag's fixed list here, not from tags bound to the holder as
        // in Minecraft.
        return type.m_203543_().map(key -> tag.contains(key.m_135782_())).orElse(false);
    }

    public boolean m_276093_(ResourceKey<DamageType> key) { return type.m_203543_().map(key::equals).orElse(false); }

    @Override
    public String toString() { return "DamageSource (" + m_19385_() + ")"; }
}
