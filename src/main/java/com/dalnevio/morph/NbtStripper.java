package com.dalnevio.morph;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.dalnevio.Morph;
import com.dalnevio.MorphConfig;

import java.io.IOException;
import java.io.Reader;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.stream.Stream;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.Attribute;

/**
 * Creates the persisted NBT snapshot for a morph variant by removing runtime-only fields.
 * Extra strip and keep-only lists per entity id are read from JSON files in the config's
 * {@code nbt} directory.
 */
public final class NbtStripper {
    /**
     * Base denylist applied to every morph that has no keep-only list.
     */
    private static final Set<String> STRIP = new HashSet<>(List.of(
            "Air", "Fire", "Glowing", "HasVisualFire", "Invulnerable", "Motion", "OnGround",
            "Passengers", "PortalCooldown", "Pos", "Rotation", "Silent", "Tags", "TicksFrozen",
            "UUID", "FallDistance", "NoGravity", "ForgeData", "ForgeCaps", "cardinal_components",

            "AbsorptionAmount", "Brain", "DeathTime", "FallFlying", "Health", "HurtTime",
            "HurtByTimestamp", "ActiveEffects", "Attributes", "SleepingX", "SleepingY", "SleepingZ",

            "CanPickUpLoot", "DeathLootTable", "DeathLootTableSeed", "LeftHanded", "NoAI",
            "PersistenceRequired", "Leash", "ArmorItems", "HandItems", "ArmorDropChances",
            "HandDropChances", "AgeLocked", "ForcedAge", "InLove", "LoveCause", "Owner",
            "Sitting", "Trusted",

            "Temper", "Bred", "EatingHaystack", "Tame", "AngerTime", "AngryAt", "anger",
            "anger_end_time", "angry_at", "Offers", "Gossips", "Xp", "LastRestock",
            "LastGossipDecay", "RestocksToday", "FoodLevel", "Inventory", "AssignProfessionWhenSpawned",
            "ConversionTime", "ConversionPlayer", "DespawnDelay",

            "wander_target", "PatrolTarget", "PatrolLeader", "Patrolling", "CanJoinRaid", "Wave",
            "RaidId", "TimeInOverworld", "IsImmuneToZombification", "CannotHunt", "CannotBeHunted",
            "cannot_hunt", "DrownedConversionTime", "InWaterTime", "CanBreakDoors", "StrayConversionTime",

            "Fuse", "ExplosionRadius", "ignited", "HivePos", "hive_pos", "flower_pos",
            "CannotEnterHiveTicks", "TicksSincePollination", "CropsGrownSincePollination",
            "HasStung", "TreasurePosX", "TreasurePosY", "TreasurePosZ", "GotFish", "Moistness",
            "has_egg", "travel_pos", "HomePos", "listener",

            "DuplicationCooldown", "CanDuplicate", "life_ticks", "LifeTicks", "bound_pos",
            "BoundX", "BoundY", "BoundZ", "PlayerCreated", "anchor_pos", "AX", "AY", "AZ",

            "MoreCarrotTicks", "wasOnGround", "FromBucket", "Sleeping", "Crouching",
            "ExplosionPower", "SpawnedByBreeding", "next_weather_age", "ticks_since_last_damage",

            "DragonPhase", "DragonDeathTime", "Invul",
            "Peek", "AttachFace", "Strength",
            "Items"
    ));

    /** Config-driven denylists per entity id, or {@code "*"} for every entity. */
    private static final Map<String, Set<String>> CONFIG_STRIP = new HashMap<>();
    /**
     * strip looks keep-only lists up only by exact entity id, so an entry stored here under "*"
     * never applies.
     */
    private static final Map<String, Set<String>> CONFIG_KEEP_ONLY = new HashMap<>();

    private NbtStripper() {
    }

    /** (Re)reads the JSON NBT modifiers from the config's {@code nbt} directory. */
    public static void loadConfig() {
        // Both maps are cleared first, so a reload drops lists from removed or changed files. With
        // no nbt directory they stay empty.
        CONFIG_STRIP.clear();
        CONFIG_KEEP_ONLY.clear();
        Path dir = MorphConfig.dir().resolve("nbt");
        if (!Files.isDirectory(dir)) {
            return;
        }
        // Files.walk also descends into subdirectories, and every file ending in .json is read.
        try (Stream<Path> files = Files.walk(dir)) {
            for (Path file : files.filter(p -> p.toString().endsWith(".json")).toList()) {
                // Errors are caught per file, so one malformed file skips only itself. A failure
                // partway keeps whatever the file already added, such as its strip list when
                // keepOnly is malformed.
                try (Reader reader = Files.newBufferedReader(file)) {
                    JsonObject json = JsonParser.parseReader(reader).getAsJsonObject();
                    // A file without forEntity applies to "*". Several files for one key merge
                    // into a union.
                    String forEntity = json.has("forEntity") ? json.get("forEntity").getAsString() : "*";
                    if (json.has("strip"))
                        CONFIG_STRIP.computeIfAbsent(forEntity, k -> new HashSet<>()).addAll(strings(json.getAsJsonArray("strip")));
                    if (json.has("keepOnly"))
                        CONFIG_KEEP_ONLY.computeIfAbsent(forEntity, k -> new HashSet<>()).addAll(strings(json.getAsJsonArray("keepOnly")));
                } catch (Exception e) {
                    Morph.LOGGER.error("Could not read NBT modifier {}", file, e);
                }
            }
        } catch (IOException e) {
            Morph.LOGGER.error("Could not read {}", dir, e);
        }
    }

    private static Set<String> strings(JsonArray array) {
        Set<String> set = new HashSet<>();
        for (JsonElement element : array) set.add(element.getAsString());
        return set;
    }

    /** Creates a new variant from a live entity: strips the NBT and snapshots its attributes clamped to the config bounds. */
    public static MorphVariant createVariant(LivingEntity living) {
        ResourceLocation id = BuiltInRegistries.f_256780_.m_7981_(living.m_6095_());
        // The strip lists are looked up by the same registry id string the variant stores.
        return MorphVariant.ofEntity(id, strip(id, save(living)), attributesOf(living));
    }

    /** A full save of the entity without its id, stripped down by {@link #strip} for storage. */
    public static CompoundTag save(LivingEntity living) {
        return living.m_20240_(new CompoundTag());
    }

    /** Strips the runtime-only fields from a full snapshot, leaving only what a morph copy needs to restore. */
    public static CompoundTag strip(ResourceLocation id, CompoundTag full) {
        var tag = full.m_6426_();
        String key = id.toString();

        // With a keep-only list, none of STRIP, the "*" list or the entity's strip list applies,
        // and Age stays as saved. The key set is copied before the loop because keys are removed
        // inside it.
        Set<String> keepOnly = CONFIG_KEEP_ONLY.get(key);
        if (keepOnly != null) {
            // A keep-only list replaces all other stripping.
            for (String k : Set.copyOf(tag.m_128431_())) if (!keepOnly.contains(k)) tag.m_128473_(k);
            return tag;
        }

        for (String k : STRIP) tag.m_128473_(k);
        // The "*" list is applied first, then the entity's own list; both apply.
        for (String scope : new String[]{"*", key}) {
            Set<String> extra = CONFIG_STRIP.get(scope);
            if (extra != null) for (String k : extra) tag.m_128473_(k);
        }
        // Age keeps only its sign: -5000 becomes -24000, while 0 and 6000 both become 0.
        if (tag.m_128441_("Age")) tag.m_128405_("Age", tag.m_128451_("Age") < 0 ? -24000 : 0);
        return tag;
    }

    /** The supported attributes present on the live entity, clamped to the config bounds, as the stored {@code attrs}. */
    public static CompoundTag attributesOf(LivingEntity living) {
        var attrs = new CompoundTag();
        // Only supported attributes that are registered and present on the entity are stored. They
        // are keyed by the attribute id string so mergeAttrs can turn it back into a
        // ResourceLocation, and clamped by that attribute's config entry.
        for (var entry : MorphConfig.INSTANCE.supportedAttributeMap.entrySet()) {
            Attribute attribute = BuiltInRegistries.f_256951_.m_7745_(entry.getKey());
            if (attribute != null && living.m_21204_().m_22171_(attribute)) {
                attrs.m_128347_(entry.getKey().toString(), entry.getValue().clamp(living.m_21133_(attribute)));
            }
        }
        return attrs;
    }
}
