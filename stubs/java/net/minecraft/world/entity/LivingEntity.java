// Stand-in for Minecraft's LivingEntity: health, attributes, effects, hurt/death with Forge's events.
package net.minecraft.world.entity;

import java.util.Collection;
import java.util.EnumMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.tags.DamageTypeTags;
import net.minecraft.tags.FluidTags;
import net.minecraft.util.RandomSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.ai.attributes.AttributeMap;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.attributes.DefaultAttributes;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraftforge.common.ForgeMod;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.living.LivingAttackEvent;
import net.minecraftforge.event.entity.living.LivingDeathEvent;
import net.minecraftforge.event.entity.living.MobEffectEvent;
import net.minecraftforge.eventbus.api.Event;

public abstract class LivingEntity extends Entity {
    private final AttributeMap attributes;
    private final Map<MobEffect, MobEffectInstance> activeEffects = new LinkedHashMap<>();
    private final Map<EquipmentSlot, ItemStack> equipment = new EnumMap<>(EquipmentSlot.class);
    private float health;
    private boolean dead;
    private LivingEntity lastHurtByMob, lastHurtMob;
    public int f_20919_, f_20916_, f_20917_;
    public float f_20883_, f_20884_, f_20885_, f_20886_;
    public final WalkAnimationState f_267362_ = new WalkAnimationState();
    public boolean f_20911_;
    public InteractionHand f_20912_ = InteractionHand.MAIN_HAND;
    public int f_20913_;
    public float f_20921_, f_20920_;

    protected LivingEntity(EntityType<? extends LivingEntity> type, Level level) {
        super(type, level);
        attributes = new AttributeMap(DefaultAttributes.m_22297_(type));
        health = m_21233_();
        setMaxUpStep(0.6F);
    }

    public static AttributeSupplier.Builder m_21183_() {
        return AttributeSupplier.m_22244_().m_22266_(Attributes.f_22276_).m_22266_(Attributes.f_22278_)
                .m_22266_(Attributes.f_22279_).m_22266_(Attributes.f_22284_).m_22266_(Attributes.f_22285_)
                .m_22266_(ForgeMod.STEP_HEIGHT_ADDITION.get()).m_22266_(ForgeMod.SWIM_SPEED.get());
    }

    public float m_21223_() { return health; }
    public void m_21153_(float value) { health = Math.max(0, Math.min(value, m_21233_())); }
    public float m_21233_() { return (float) m_21133_(Attributes.f_22276_); }
    /**
     * No Forge heal event is posted here, whereas Forge lets a LivingHealEvent handler change or
     * cancel the amount.
     */
    public void m_5634_(float amount) { if (health > 0) m_21153_(health + amount); }
    public boolean isDeadOrDying() { return health <= 0; }

    @Override
    public boolean m_6084_() { return super.m_6084_() && health > 0; }

    @Override
    public boolean m_6087_() { return !m_213877_(); }

    // No armour or invulnerability frames.
    public boolean m_6469_(DamageSource source, float amount) {
        if (m_9236_().m_5776_() || m_213877_() || isDeadOrDying()) return false;
        if (source.m_269533_(DamageTypeTags.f_268745_) && (m_6095_().m_20672_() || m_21023_(MobEffects.f_19607_))) return false;
        // Only the attack event is posted; Forge's hurt and damage events, which the game fires
        // before health drops, never fire here.
        if (MinecraftForge.EVENT_BUS.post(new LivingAttackEvent(this, source, amount))) return false;
        if (source.m_7639_() instanceof LivingEntity attacker) {
            lastHurtByMob = attacker;
            attacker.lastHurtMob = this;
        }
        f_20916_ = f_20917_ = 10;
        m_21153_(health - amount);
        if (isDeadOrDying()) die(source);
        return true;
    }

    public void die(DamageSource source) {
        // Only sets the flag when the death event is not cancelled; unlike the game, nothing drops
        // and no kill score is awarded.
        if (dead || MinecraftForge.EVENT_BUS.post(new LivingDeathEvent(this, source))) return;
        dead = true;
    }

    public LivingEntity m_21188_() { return lastHurtByMob; }
    public LivingEntity m_21232_() { return lastHurtMob; }
    public AttributeMap m_21204_() { return attributes; }
    public AttributeInstance m_21051_(Attribute attribute) { return attributes.m_22146_(attribute); }
    public double m_21133_(Attribute attribute) { return attributes.m_22181_(attribute); }

    // Forge: the step-height attribute adds to the entity's own step.
    @Override
    public float getStepHeight() {
        AttributeInstance step = m_21051_(ForgeMod.STEP_HEIGHT_ADDITION.get());
        return (float) Math.max(0, maxUpStep() + (step != null ? step.m_22135_() : 0));
    }

    public boolean m_7292_(MobEffectInstance effect) { return m_147207_(effect, null); }

    public boolean m_147207_(MobEffectInstance effect, Entity source) {
        MobEffectEvent.Applicable event = new MobEffectEvent.Applicable(this, effect);
        MinecraftForge.EVENT_BUS.post(event);
        if (event.getResult() == Event.Result.DENY) return false;
        if (event.getResult() == Event.Result.DEFAULT && !canBeAffected(effect)) return false;
        MobEffectInstance old = activeEffects.get(effect.m_19544_());
        // The game merges an existing effect with the new one; here the new instance replaces the
        // old only if stronger or, at equal level, longer, otherwise it is refused, and no Added
        // event is posted.
        if (old != null && (old.m_19564_() > effect.m_19564_()
                || old.m_19564_() == effect.m_19564_() && old.m_19557_() >= effect.m_19557_())) return false;
        activeEffects.put(effect.m_19544_(), effect);
        return true;
    }

    public boolean canBeAffected(MobEffectInstance effect) {
        return !(m_6336_() == MobType.f_21641_ && (effect.m_19544_() == MobEffects.f_19605_ || effect.m_19544_() == MobEffects.f_19614_));
    }

    public boolean m_21023_(MobEffect effect) { return activeEffects.containsKey(effect); }
    public boolean m_21195_(MobEffect effect) { return activeEffects.remove(effect) != null; }
    public Collection<MobEffectInstance> m_21220_() { return activeEffects.values(); }

    public boolean m_21219_() {
        boolean any = !activeEffects.isEmpty();
        activeEffects.clear();
        return any;
    }

    public ItemStack m_6844_(EquipmentSlot slot) { return equipment.getOrDefault(slot, ItemStack.f_41583_); }
    public void m_8061_(EquipmentSlot slot, ItemStack stack) { equipment.put(slot, stack); }
    public boolean m_6162_() { return false; }
    public boolean m_6126_() { return false; }
    public MobType m_6336_() { return MobType.f_21640_; }
    public boolean m_6040_() { return m_6336_() == MobType.f_21641_; }
    public RandomSource m_217043_() { return random; }

    // mixin targets: getSoundVolume, getVoicePitch
    protected float getSoundVolume() { return 1.0F; }

    public float getVoicePitch() {
        float spread = (random.m_188501_() - random.m_188501_()) * 0.2F;
        return spread + (m_6162_() ? 1.5F : 1.0F);
    }

    public float m_6100_() { return getVoicePitch(); }

    @Override
    public void m_8119_() {
        super.m_8119_();
        f_20884_ = f_20883_;
        f_20886_ = f_20885_;
        f_20921_ = f_20920_;
        if (f_20916_ > 0) f_20916_--;
        // Swing lasts a fixed 6 ticks; the game shortens or lengthens it with haste, conduit power
        // and mining fatigue.
        if (f_20911_ && ++f_20913_ >= 6) {
            f_20911_ = false;
            f_20913_ = 0;
        }
        f_20920_ = f_20913_ / 6F;
        if (m_6084_()) tickAir();
        for (MobEffectInstance effect : List.copyOf(activeEffects.values())) {
            // Expired effects are dropped without Forge's expired event or removing their
            // attribute modifiers, as the game does.
            if (!effect.m_19552_(this, () -> { })) activeEffects.remove(effect.m_19544_());
        }
        if (isDeadOrDying() && ++f_20919_ >= 20 && !(this instanceof Player)) m_142687_(RemovalReason.KILLED);
    }

    private void tickAir() {
        boolean invulnerable = this instanceof Player p && p.m_150110_().f_35934_;
        // Only undead breathe underwater here; the game also spares water breathing and conduit
        // power, and respiration can skip air loss.
        if (m_204029_(FluidTags.f_13131_) && !m_6040_() && !invulnerable) {
            m_20301_(m_20146_() - 1);
            if (m_20146_() <= -20) {
                m_20301_(0);
                m_6469_(m_269291_().m_269063_(), 2.0F);
            }
        } else if (m_20146_() < m_6062_()) {
            m_20301_(Math.min(m_20146_() + 4, m_6062_()));
        }
    }

    @Override
    public CompoundTag m_20240_(CompoundTag tag) {
        tag.m_128350_("Health", health);
        tag.m_128405_("HurtTime", f_20916_);
        tag.m_128405_("DeathTime", f_20919_);
        return super.m_20240_(tag);
    }

    @Override
    public void m_20258_(CompoundTag tag) {
        super.m_20258_(tag);
        if (tag.m_128441_("Health")) m_21153_(tag.m_128457_("Health"));
        if (tag.m_128441_("HurtTime")) f_20916_ = tag.m_128451_("HurtTime");
        if (tag.m_128441_("DeathTime")) f_20919_ = tag.m_128451_("DeathTime");
    }
}
