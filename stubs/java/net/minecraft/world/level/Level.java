// Stand-in for Minecraft's Level: game time, entities, a block map (air/solid/water), rays, sounds, explosions.
package net.minecraft.world.level;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.RandomSource;
import net.minecraft.world.damagesource.DamageSources;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.border.WorldBorder;
import net.minecraft.world.level.gameevent.GameEvent;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;

public abstract class Level {
    public static final ResourceKey<Level> OVERWORLD = key("overworld");
    public static final ResourceKey<Level> NETHER = key("the_nether");
    public static final ResourceKey<Level> END = key("the_end");

    public enum ExplosionInteraction { MOB }

    public record PlayedSound(SoundEvent sound, SoundSource source, double x, double y, double z, float volume, float pitch) { }

    public final boolean isClientSide;
    public final RandomSource random = RandomSource.m_216327_();
    private final ResourceKey<Level> dimension;
    private final Map<Integer, Entity> entities = new LinkedHashMap<>();
    private final Map<BlockPos, BlockState> blocks = new HashMap<>();
    private final WorldBorder worldBorder = new WorldBorder();
    private final DamageSources damageSources = new DamageSources();
    private long gameTime;
    // for tests: the latest sounds, oldest first
    public final List<PlayedSound> sounds = new ArrayList<>();

    protected Level(ResourceKey<Level> dimension, boolean clientSide) {
        this.dimension = dimension;
        isClientSide = clientSide;
    }

    private static ResourceKey<Level> key(String name) {
        return ResourceKey.m_135785_(Registries.f_256858_, new ResourceLocation(name));
    }

    public boolean m_5776_() { return isClientSide; }
    public ResourceKey<Level> dimension() { return dimension; }
    public long m_46467_() { return gameTime; }
    public RandomSource m_213780_() { return random; }
    /**
     * Day is the first 12000 ticks of every 24000 in the overworld; Minecraft derives it from sky
     * darkness, so rain and twilight count too.
     */
    public boolean m_46461_() { return dimension == OVERWORLD && gameTime % 24000 < 12000; }
    public WorldBorder m_6857_() { return worldBorder; }
    public DamageSources m_269111_() { return damageSources; }
    public Entity m_6815_(int id) { return entities.get(id); }
    public List<Entity> getAllEntities() { return List.copyOf(entities.values()); }

    public List<? extends Player> players() {
        return entities.values().stream().filter(e -> e instanceof Player).map(e -> (Player) e).toList();
    }

    /**
     * Always reports success and replaces an entity with the same id; Minecraft can refuse an
     * entity, such as a duplicate.
     */
    public boolean m_7967_(Entity entity) {
        entities.put(entity.m_19879_(), entity);
        entity.onAddedToWorld();
        return true;
    }

    public void removeEntity(Entity entity) {
        if (entities.remove(entity.m_19879_(), entity)) entity.onRemovedFromWorld();
    }

    public <T extends Entity> List<T> m_6443_(Class<T> type, AABB box, Predicate<? super T> filter) {
        List<T> found = new ArrayList<>();
        for (Entity e : entities.values()) {
            if (type.isInstance(e) && e.m_20191_().m_82381_(box) && filter.test(type.cast(e))) found.add(type.cast(e));
        }
        return found;
    }

    public List<Entity> m_6249_(Entity except, AABB box, Predicate<? super Entity> filter) {
        return m_6443_(Entity.class, box, e -> e != except && filter.test(e));
    }

    public void tick() {
        gameTime++;
        for (Entity e : getAllEntities()) if (!e.m_213877_()) e.m_8119_();
    }

    // every non-air block fills its cube
    public BlockState getBlockState(BlockPos pos) { return blocks.getOrDefault(pos, BlockState.AIR); }

    public void setBlock(BlockPos pos, BlockState state) {
        if (state.m_60795_()) blocks.remove(pos);
        else blocks.put(pos, state);
    }

    private static AABB cube(BlockPos p) {
        return new AABB(p.getX(), p.getY(), p.getZ(), p.getX() + 1, p.getY() + 1, p.getZ() + 1);
    }

    private boolean anyBlock(AABB box, Predicate<BlockState> kind) {
        for (Map.Entry<BlockPos, BlockState> e : blocks.entrySet()) {
            if (kind.test(e.getValue()) && cube(e.getKey()).m_82381_(box)) return true;
        }
        return false;
    }

    public boolean m_45527_(BlockPos pos) {
        for (BlockPos p : blocks.keySet()) {
            if (p.getX() == pos.getX() && p.getZ() == pos.getZ() && p.getY() >= pos.getY()) return false;
        }
        return true;
    }

    /**
     * Only solid block cubes count; Minecraft also checks the world border and entities with hard
     * collision.
     */
    public boolean m_45756_(Entity entity, AABB box) { return !anyBlock(box, BlockState::isSolid); }
    public boolean m_46855_(AABB box) { return anyBlock(box, BlockState::isWater); }

    public BlockHitResult m_45547_(ClipContext ctx) {
        Vec3 from = ctx.getFrom(), to = ctx.getTo();
        BlockHitResult best = null;
        double bestDist = Double.MAX_VALUE;
        for (Map.Entry<BlockPos, BlockState> e : blocks.entrySet()) {
            if (!e.getValue().isSolid()) continue;
            AABB box = cube(e.getKey());
            Vec3 hit = box.m_82371_(from, to).orElse(null);
            if (hit != null && hit.m_82557_(from) < bestDist) {
                bestDist = hit.m_82557_(from);
                best = new BlockHitResult(hit, face(box, hit), false);
            }
        }
        // A miss reports UP as its face, where Minecraft gives the direction nearest the ray.
        return best != null ? best : new BlockHitResult(to, Direction.UP, true);
    }

    private static Direction face(AABB b, Vec3 p) {
        double eps = 1.0E-7;
        if (Math.abs(p.f_82480_ - b.maxY) < eps) return Direction.UP;
        if (Math.abs(p.f_82480_ - b.minY) < eps) return Direction.DOWN;
        if (Math.abs(p.f_82479_ - b.minX) < eps) return Direction.WEST;
        if (Math.abs(p.f_82479_ - b.maxX) < eps) return Direction.EAST;
        return Math.abs(p.f_82481_ - b.minZ) < eps ? Direction.NORTH : Direction.SOUTH;
    }

    /**
     * The except player is ignored and nothing is sent; only the 64 newest sounds are kept.
     */
    public void m_6263_(Player except, double x, double y, double z, SoundEvent sound, SoundSource source, float volume, float pitch) {
        sounds.add(new PlayedSound(sound, source, x, y, z, volume, pitch));
        if (sounds.size() > 64) sounds.remove(0);
    }

    /**
     * Game events are dropped, where Minecraft passes them to listeners such as sculk sensors.
     */
    public void m_214171_(GameEvent event, Vec3 pos, GameEvent.Context context) { }
    public void m_220400_(Entity source, GameEvent event, Vec3 pos) { }

    // No blocks break: living entities in twice the radius are hurt and pushed.
    public void m_254849_(Entity source, double x, double y, double z, float radius, ExplosionInteraction interaction) {
        Vec3 centre = new Vec3(x, y, z);
        double reach = radius * 2.0;
        for (LivingEntity e : m_6443_(LivingEntity.class, new AABB(centre, centre).m_82400_(reach), e -> e != source)) {
            double dist = e.m_20182_().m_82554_(centre);
            if (dist > reach) continue;
            // Impact ignores cover; Minecraft also scales it by how much of the entity the blast
            // can see.
            double impact = 1 - dist / reach;
            e.m_6469_(damageSources.explosion(source, source), (float) ((impact * impact + impact) / 2 * 7 * reach + 1));
            Vec3 push = e.m_20182_().m_82546_(centre).m_82541_().m_82490_(impact);
            e.m_5997_(push.f_82479_, push.f_82480_, push.f_82481_);
        }
    }
}
