// Stand-in for Minecraft's Entity: id, UUID, position, motion, size, riding and saving.
package net.minecraft.world.entity;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicInteger;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.DoubleTag;
import net.minecraft.nbt.FloatTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.nbt.NumericTag;
import net.minecraft.network.chat.Component;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.FluidTags;
import net.minecraft.tags.TagKey;
import net.minecraft.util.RandomSource;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.damagesource.DamageSources;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.material.Fluid;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.EntityEvent;

/**
 * Movement here is a plain position-plus-motion step with drag, and water, fire and collision are
 * simple block checks, in place of Minecraft's physics, fluid pushing and fire damage.
 */
public abstract class Entity {
    // Ids start at 1: the mod keeps ids <= 0 for its own helper bodies.
    private static final AtomicInteger ENTITY_COUNTER = new AtomicInteger(1);

    public enum RemovalReason { KILLED, DISCARDED, UNLOADED_WITH_PLAYER }

    private final EntityType<?> type;
    protected final RandomSource random = RandomSource.m_216327_();
    private Level level;
    private int id = ENTITY_COUNTER.getAndIncrement();
    private UUID uuid = UUID.randomUUID();
    private final SynchedEntityData entityData = new SynchedEntityData(this);
    private Vec3 position = Vec3.f_82478_;
    private Vec3 deltaMovement = Vec3.f_82478_;
    private AABB bb;
    private float yRot, xRot;
    public float f_19859_, f_19860_;
    public double f_19790_, f_19791_, f_19792_;
    public double f_19854_, f_19855_, f_19856_;
    public boolean f_19862_;
    public int f_19797_;
    public float f_19789_;
    public boolean f_19864_;
    private Pose pose = Pose.STANDING;
    private EntityDimensions dimensions;
    private float eyeHeight;
    private float maxUpStep;
    private Entity vehicle;
    private final List<Entity> passengers = new ArrayList<>();
    private RemovalReason removalReason;
    private boolean addedToWorld, invisible, silent, noGravity, shiftKeyDown, onGround, swimming, sprinting;
    private int airSupply = 300, remainingFireTicks;
    private Component customName;
    private CompoundTag persistentData;

    /**
     * Forge's Entity constructor also posts an EntityConstructing event and gathers capabilities;
     * this stub does neither.
     */
    protected Entity(EntityType<?> type, Level level) {
        this.type = type;
        this.level = level;
        dimensions = type.getDimensions();
        eyeHeight = getStandingEyeHeight(Pose.STANDING, dimensions);
        m_8097_();
        m_6034_(0, 0, 0);
    }

    protected void m_8097_() { }
    protected void m_7378_(CompoundTag tag) { }
    protected void m_7380_(CompoundTag tag) { }

    public int m_19879_() { return id; }
    public void m_20234_(int id) { this.id = id; }
    public UUID m_20148_() { return uuid; }
    public void m_20084_(UUID uuid) { this.uuid = uuid; }
    public EntityType<?> m_6095_() { return type; }
    public Level m_9236_() { return level; }
    protected void setLevel(Level level) { this.level = level; }
    public SynchedEntityData m_20088_() { return entityData; }
    public DamageSources m_269291_() { return level.m_269111_(); }
    public double m_20185_() { return position.f_82479_; }
    public double m_20186_() { return position.f_82480_; }
    public double m_20189_() { return position.f_82481_; }
    public Vec3 m_20182_() { return position; }
    public BlockPos m_20183_() { return BlockPos.containing(position); }

    public void m_6034_(double x, double y, double z) {
        position = new Vec3(x, y, z);
        bb = dimensions.makeBoundingBox(x, y, z);
    }

    public void m_6021_(double x, double y, double z) { m_6034_(x, y, z); }

    public void m_7678_(double x, double y, double z, float yRot, float xRot) {
        m_6034_(x, y, z);
        f_19790_ = f_19854_ = x;
        f_19791_ = f_19855_ = y;
        f_19792_ = f_19856_ = z;
        m_146922_(yRot);
        m_146926_(xRot);
        f_19859_ = yRot;
        f_19860_ = xRot;
    }

    public float m_146908_() { return yRot; }
    public float m_146909_() { return xRot; }
    public void m_146922_(float yRot) { this.yRot = yRot; }
    public void m_146926_(float xRot) { this.xRot = xRot; }
    public Vec3 m_20184_() { return deltaMovement; }
    public void m_20256_(Vec3 motion) { deltaMovement = motion; }
    /**
     * Minecraft also marks an impulse here so the new motion is sent to clients; no such flag is
     * set.
     */
    public void m_5997_(double x, double y, double z) { deltaMovement = deltaMovement.m_82520_(x, y, z); }

    /**
     * partialTicks is ignored, so the current rotation is used; Minecraft interpolates from the
     * previous tick's rotation.
     */
    public Vec3 m_20252_(float partialTicks) {
        double pitch = Math.toRadians(xRot), yaw = Math.toRadians(yRot);
        return new Vec3(-Math.sin(yaw) * Math.cos(pitch), -Math.sin(pitch), Math.cos(yaw) * Math.cos(pitch));
    }

    public double m_20270_(Entity other) { return position.m_82554_(other.position); }
    public double m_20275_(double x, double y, double z) { return position.m_82557_(new Vec3(x, y, z)); }
    public AABB m_20191_() { return bb; }
    public float m_20205_() { return dimensions.f_20377_; }
    public float m_20206_() { return dimensions.f_20378_; }
    public EntityDimensions m_6972_(Pose pose) { return type.getDimensions(); }
    public float m_20236_(Pose pose) { return getStandingEyeHeight(pose, m_6972_(pose)); }
    protected float getStandingEyeHeight(Pose pose, EntityDimensions dims) { return dims.f_20378_ * 0.85F; }
    public double m_20188_() { return position.f_82480_ + eyeHeight; }
    public Vec3 m_146892_() { return new Vec3(m_20185_(), m_20188_(), m_20189_()); }
    public Pose m_20089_() { return pose; }

    public void m_20124_(Pose pose) {
        if (pose == this.pose) return;
        this.pose = pose;
        m_6210_();
    }

    /**
     * Only the box is rebuilt in place; Minecraft may also shift a grown entity clear of nearby
     * blocks.
     */
    public void m_6210_() {
        EntityDimensions next = m_6972_(pose);
        EntityEvent.Size event = new EntityEvent.Size(this, pose, dimensions, next, eyeHeight, getStandingEyeHeight(pose, next));
        MinecraftForge.EVENT_BUS.post(event);
        dimensions = event.getNewSize();
        eyeHeight = event.getNewEyeHeight();
        bb = dimensions.makeBoundingBox(m_20185_(), m_20186_(), m_20189_());
    }

    public float maxUpStep() { return maxUpStep; }
    public void setMaxUpStep(float step) { maxUpStep = step; }
    public float getStepHeight() { return maxUpStep; }
    public boolean m_20145_() { return invisible; }
    public void m_6842_(boolean invisible) { this.invisible = invisible; }
    public void m_20225_(boolean silent) { this.silent = silent; }
    public boolean m_20068_() { return noGravity; }
    public void m_20242_(boolean noGravity) { this.noGravity = noGravity; }
    public boolean m_6144_() { return shiftKeyDown; }
    public void m_20260_(boolean down) { shiftKeyDown = down; }
    public boolean m_6069_() { return swimming; }
    public void m_20282_(boolean swimming) { this.swimming = swimming; }
    public boolean m_20142_() { return sprinting; }
    public void m_6858_(boolean sprinting) { this.sprinting = sprinting; }
    public boolean m_20096_() { return onGround; }
    public void m_6853_(boolean onGround) { this.onGround = onGround; }
    public boolean m_5833_() { return false; }
    public boolean m_6087_() { return false; }
    public boolean m_6084_() { return !m_213877_(); }
    public void m_183634_() { f_19789_ = 0; }
    public void m_20095_() { remainingFireTicks = 0; }
    /**
     * Minecraft lowers the time for living entities wearing fire protection; no reduction happens
     * here.
     */
    public void m_20254_(int seconds) { remainingFireTicks = Math.max(remainingFireTicks, seconds * 20); }
    /**
     * Minecraft's isOnFire is false for fire-immune entities; this check ignores fire immunity.
     */
    public boolean isOnFire() { return remainingFireTicks > 0; }
    public void m_7822_(byte event) { }
    public boolean m_6469_(DamageSource source, float amount) { return false; }
    public SoundSource m_5720_() { return SoundSource.NEUTRAL; }
    public int m_20146_() { return airSupply; }
    public void m_20301_(int air) { airSupply = air; }
    public int m_6062_() { return 300; }

    // Only water exists in the stand-in level.
    public boolean m_20069_() { return level.m_46855_(bb); }
    public boolean m_20071_() { return m_20069_(); }

    public boolean m_204029_(TagKey<Fluid> fluid) {
        // Only the water tag can give true here; Minecraft tracks whichever fluid is at the eyes,
        // lava included.
        return fluid.equals(FluidTags.f_13131_) && level.getBlockState(BlockPos.containing(m_20185_(), m_20188_(), m_20189_())).isWater();
    }

    public void m_6593_(Component name) { customName = name; }
    public Component m_7755_() { return customName != null ? customName : type.m_20676_(); }
    /**
     * Minecraft adds team formatting and hover text to the display name; here it is the plain
     * name.
     */
    public Component m_5446_() { return m_7755_(); }

    // the mod's accessor writes `vehicle` directly
    public Entity m_20202_() { return vehicle; }
    /**
     * Returns the live list, so changes through it alter riding state directly, unlike Minecraft's
     * immutable list.
     */
    public List<Entity> getPassengers() { return passengers; }
    public boolean m_20159_() { return vehicle != null; }
    public boolean m_20160_() { return !passengers.isEmpty(); }

    public Entity getRootVehicle() {
        Entity root = this;
        while (root.vehicle != null) root = root.vehicle;
        return root;
    }

    public boolean m_20365_(Entity other) { return getRootVehicle() == other.getRootVehicle(); }

    public boolean m_20329_(Entity target) {
        // None of Minecraft's canRide or passenger-limit checks or Forge's mount event apply here.
        if (target == this || target.getRootVehicle() == this || vehicle == target) return false;
        m_8127_();
        vehicle = target;
        target.passengers.add(this);
        return true;
    }

    public void m_8127_() {
        if (vehicle == null) return;
        vehicle.passengers.remove(this);
        vehicle = null;
    }

    public void m_20153_() { for (Entity passenger : List.copyOf(passengers)) passenger.m_8127_(); }
    public boolean m_213877_() { return removalReason != null; }

    /**
     * A later call replaces the reason here while Minecraft keeps the first, and riding always
     * ends here while Minecraft keeps the entity riding when the reason does not destroy it.
     */
    public void m_142687_(RemovalReason reason) {
        removalReason = reason;
        m_20153_();
        m_8127_();
        level.removeEntity(this);
    }

    public void m_146870_() { m_142687_(RemovalReason.DISCARDED); }
    public boolean isAddedToWorld() { return addedToWorld; }
    public void onAddedToWorld() { addedToWorld = true; }
    public void onRemovedFromWorld() { addedToWorld = false; }

    public void m_8119_() {
        f_19790_ = f_19854_ = m_20185_();
        f_19791_ = f_19855_ = m_20186_();
        f_19792_ = f_19856_ = m_20189_();
        f_19859_ = yRot;
        f_19860_ = xRot;
        f_19797_++;
        // Fire only counts down here; Minecraft also deals on_fire damage every 20 ticks to
        // entities that are not fire immune.
        if (remainingFireTicks > 0) remainingFireTicks--;
        if (vehicle != null) {
            m_6034_(vehicle.m_20185_(), vehicle.m_20186_() + vehicle.m_20206_() * 0.75, vehicle.m_20189_());
        } else if (deltaMovement.m_82556_() > 0) {
            Vec3 next = position.m_82549_(deltaMovement);
            m_6034_(next.f_82479_, next.f_82480_, next.f_82481_);
            // plain drag so pushes and dashes die out
            deltaMovement = deltaMovement.m_82542_(0.91, 0.98, 0.91);
        }
        // No physics: "collided horizontally" means touching a solid block at the sides.
        f_19862_ = !level.m_45756_(this, bb.m_82377_(0.01, -0.01, 0.01));
    }

    // the mod's accessor invokes both
    private static final SoundEvent GENERIC_SWIM = SoundEvent.m_262824_(new ResourceLocation("entity.generic.swim"));

    /**
     * Plays nothing here; Minecraft plays the block's step sound.
     */
    protected void playStepSound(BlockPos pos, BlockState state) { }

    protected SoundEvent getSwimSound() { return GENERIC_SWIM; }

    public CompoundTag getPersistentData() {
        if (persistentData == null) persistentData = new CompoundTag();
        return persistentData;
    }

    /**
     * Writes fewer keys than Minecraft, with no custom name, invulnerability, tags or Forge
     * capabilities.
     */
    public CompoundTag m_20240_(CompoundTag tag) {
        tag.m_128365_("Pos", doubles(m_20185_(), m_20186_(), m_20189_()));
        tag.m_128365_("Motion", doubles(deltaMovement.f_82479_, deltaMovement.f_82480_, deltaMovement.f_82481_));
        ListTag rotation = new ListTag();
        rotation.add(FloatTag.valueOf(yRot));
        rotation.add(FloatTag.valueOf(xRot));
        tag.m_128365_("Rotation", rotation);
        tag.m_128350_("FallDistance", f_19789_);
        tag.m_128405_("Fire", remainingFireTicks);
        tag.m_128405_("Air", airSupply);
        tag.m_128379_("OnGround", onGround);
        tag.m_128362_("UUID", uuid);
        if (silent) tag.m_128379_("Silent", true);
        if (noGravity) tag.m_128379_("NoGravity", true);
        if (persistentData != null) tag.m_128365_("ForgeData", persistentData.m_6426_());
        m_7380_(tag);
        return tag;
    }

    // Keys missing from a stripped snapshot leave the current value.
    public void m_20258_(CompoundTag tag) {
        if (tag.m_128441_("Pos")) {
            ListTag pos = tag.m_128437_("Pos", 6);
            // Minecraft clamps the stored position to world limits and rejects non-finite values;
            // this takes it as stored.
            m_6034_(pos.m_128772_(0), pos.m_128772_(1), pos.m_128772_(2));
        }
        if (tag.m_128441_("Motion")) {
            ListTag motion = tag.m_128437_("Motion", 6);
            // Motion is taken as stored, while Minecraft zeroes any component above 10 in
            // magnitude.
            m_20256_(new Vec3(motion.m_128772_(0), motion.m_128772_(1), motion.m_128772_(2)));
        }
        if (tag.m_128441_("Rotation")) {
            ListTag rotation = tag.m_128437_("Rotation", 5);
            m_146922_(((NumericTag) rotation.get(0)).getAsNumber().floatValue());
            m_146926_(((NumericTag) rotation.get(1)).getAsNumber().floatValue());
        }
        if (tag.m_128441_("FallDistance")) f_19789_ = tag.m_128457_("FallDistance");
        if (tag.m_128441_("Fire")) remainingFireTicks = tag.m_128451_("Fire");
        if (tag.m_128441_("Air")) airSupply = tag.m_128451_("Air");
        if (tag.m_128441_("OnGround")) onGround = tag.m_128471_("OnGround");
        if (tag.m_128403_("UUID")) uuid = tag.m_128342_("UUID");
        if (tag.m_128441_("Silent")) silent = tag.m_128471_("Silent");
        if (tag.m_128441_("NoGravity")) noGravity = tag.m_128471_("NoGravity");
        if (tag.m_128441_("ForgeData")) persistentData = tag.m_128469_("ForgeData");
        m_7378_(tag);
    }

    private static ListTag doubles(double... values) {
        ListTag list = new ListTag();
        for (double v : values) list.add(DoubleTag.valueOf(v));
        return list;
    }

    @Override
    public String toString() { return getClass().getSimpleName() + "[" + id + " @ " + position + "]"; }
}
