/*
 * Maps entity ids to MobData and turns that data into Trait lists for a mob. load rebuilds DATA
 * from the built-in index and then from every .json file under the config mob folder, so a config
 * file with the same forEntity replaces the built-in entry. get prefers DATA; for a non-player mob
 * with no file, it builds data from the live instance through infer and caches it in INFERRED.
 * traitsFor sits on top of get, dropping disabled traits and resolving upgrade pairs. Until load
 * runs, DATA is empty and no lookup finds file data.
 */
package com.dalnevio.mob;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.dalnevio.Morph;
import com.dalnevio.MorphConfig;
import com.dalnevio.trait.Trait;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.stream.Stream;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;

import org.jetbrains.annotations.Nullable;

/** Loads mob data files — the built-in ones plus those in the config folder and its subfolders. */
public final class MobDataHandler {

    /**
     * Keyed by the id parsed from each file's forEntity; a later file with the same id overwrites
     * an earlier one.
     */
    private static final Map<ResourceLocation, MobData> DATA = new ConcurrentHashMap<>();
    // Cache of data inferred for mobs that have no data file.
    private static final Map<ResourceLocation, MobData> INFERRED = new ConcurrentHashMap<>();

    private MobDataHandler() {}

    public static void load() {
        // Both maps are cleared first, so a reload drops entries for removed files and recomputes
        // inferred data.
        DATA.clear();
        INFERRED.clear();
        loadBuiltIn();
        Path configDir = MorphConfig.dir().resolve("mob");
        try {
            // A failure here is only logged; loadDir then finds no folder and returns, leaving
            // only the built-in data.
            Files.createDirectories(configDir);
        } catch (IOException e) {
            Morph.LOGGER.error("Could not create {}", configDir, e);
        }
        loadDir(configDir);
        Morph.LOGGER.info("Loaded mob data for {} mobs", DATA.size());
    }

    private static void loadBuiltIn() {
        // index.txt lists one file name per line, relative to /morph/mob/. Lines are trimmed,
        // blank lines are skipped, and a listed name with no resource is skipped without a log.
        try (InputStream index = MobDataHandler.class.getResourceAsStream("/morph/mob/index.txt")) {
            if (index == null) {
                Morph.LOGGER.error("Built-in mob data index is missing");
                return;
            }
            List<String> files = new BufferedReader(new InputStreamReader(index, StandardCharsets.UTF_8))
                    .lines().toList();
            for (String line : files) {
                String file = line.trim();
                if (file.isEmpty()) continue;
                try (InputStream in = MobDataHandler.class.getResourceAsStream("/morph/mob/" + file)) {
                    if (in != null) read(new InputStreamReader(in, StandardCharsets.UTF_8), file);
                }
            }
        } catch (IOException e) {
            Morph.LOGGER.error("Could not read the built-in mob data", e);
        }
    }

    /**
     * source is used only in log messages, so it can be a file name or a Path.
     */
    private static void read(Reader reader, Object source) {
        try {
            JsonObject json = JsonParser.parseReader(reader).getAsJsonObject();
            String forEntity = json.has("forEntity") ? json.get("forEntity").getAsString() : null;
            ResourceLocation id = forEntity != null ? ResourceLocation.m_135820_(forEntity) : null;
            // A missing forEntity, or one for which m_135820_ gives null, leaves id null, and the
            // file is skipped with a warning.
            if (id == null) {
                Morph.LOGGER.warn("Mob data file {} has no valid forEntity", source);
                return;
            }
            List<JsonObject> traits = new ArrayList<>();
            // A file with no traits key is still stored, with an empty list. Array elements that
            // are not objects are dropped, and a traits value that is not an array throws and is
            // logged below.
            if (json.has("traits")) {
                for (JsonElement element : json.getAsJsonArray("traits")) {
                    if (element.isJsonObject()) traits.add(element.getAsJsonObject());
                }
            }
            // The record keeps forEntity as written in the file, not the parsed id.
            DATA.put(id, new MobData(forEntity, traits, false));
        } catch (Exception e) {
            // Any parse or type error, including a root that is not an object, is logged and
            // stores nothing for that file.
            Morph.LOGGER.error("Could not read mob data {}", source, e);
        }
    }

    private static void loadDir(Path dir) {
        if (!Files.isDirectory(dir)) return;
        // Files.walk descends into every subfolder and every path ending in .json (case-sensitive)
        // is read; a failure to open one file is logged without stopping the others.
        try (Stream<Path> files = Files.walk(dir)) {
            List<Path> jsons = files.filter(p -> p.toString().endsWith(".json")).toList();
            for (Path file : jsons) {
                try (Reader reader = Files.newBufferedReader(file)) {
                    read(reader, file);
                } catch (Exception e) {
                    Morph.LOGGER.error("Could not read mob data {}", file, e);
                }
            }
        } catch (IOException e) {
            Morph.LOGGER.error("Could not read mob data folder {}", dir, e);
        }
    }

    /**
     * The mob data for a mob. Non-player mobs without a data file get {@linkplain #infer
     * synthesized} data from their vanilla behaviour when the config allows it; that data is
     * cached and {@linkplain MobData#inferred flagged} inferred.
     */
    @Nullable
    public static MobData get(ResourceLocation id, @Nullable LivingEntity instance) {
        MobData data = DATA.get(id);
        // Inference needs an instance, a non-player, and the config switch. Otherwise the result
        // is the file data or null. The cache is keyed by id, so the first instance seen for an id
        // decides the inferred data returned for every later call.
        if (data == null && instance != null && !(instance instanceof Player)
                && MorphConfig.INSTANCE.inferTraitsForUnknownMobs) {
            return INFERRED.computeIfAbsent(id, k -> infer(k, instance));
        }
        return data;
    }

    /** True when the mob's behaviour came from a data file, not inference. */
    public static boolean hasFile(ResourceLocation id) {
        return DATA.containsKey(id);
    }

    /** Synthesizes mob data from a mob's vanilla behaviour, in the same shape as a data file. */
    static MobData infer(ResourceLocation id, LivingEntity living) {
        // Each check appends an entry shaped like a file entry, a type plus optional properties,
        // so createTraits reads inferred and file data alike.
        List<JsonObject> traits = new ArrayList<>();

        // A mob counts as hostile if it implements Enemy or its type's m_20674_ category is
        // MONSTER.
        if (living instanceof net.minecraft.world.entity.monster.Enemy
                || living.m_6095_().m_20674_() == net.minecraft.world.entity.MobCategory.MONSTER) {
            traits.add(trait("traitHostile"));
        }
        if (living.m_6095_().m_20672_()) traits.add(trait("traitImmunityFire"));
        if (living.m_6126_()) traits.add(trait("traitWaterSensitivity"));

        // The same m_6336_ comparison with f_21641_ keeps these mobs out of the plain
        // traitWaterBreather branch below.
        if (living.m_6336_() == net.minecraft.world.entity.MobType.f_21641_) {
            traits.add(trait("traitUndead"));
        }
        if (living instanceof net.minecraft.world.entity.monster.Zombie
                || living instanceof net.minecraft.world.entity.monster.AbstractSkeleton
                || living instanceof net.minecraft.world.entity.monster.Phantom) {
            traits.add(trait("traitSunburn"));
        }
        if (living.m_6095_().m_204039_(net.minecraft.tags.EntityTypeTags.f_273841_)) {
            traits.add(trait("traitFallNegate"));
        }

        // Water animals swim at 2x in water and 0.1x on land and suffocate on land; the else keeps
        // any mob to at most one traitWaterBreather.
        if (living instanceof net.minecraft.world.entity.animal.WaterAnimal) {
            JsonObject swim = trait("traitSwimmer");
            swim.addProperty("swimMultiplier", 2f);
            swim.addProperty("landMultiplier", 0.1f);
            traits.add(swim);
            JsonObject breathe = trait("traitWaterBreather");
            breathe.addProperty("suffocatesOnLand", true);
            traits.add(breathe);
        } else if (living.m_6040_()
                && living.m_6336_() != net.minecraft.world.entity.MobType.f_21641_) {
            traits.add(trait("traitWaterBreather"));
        }

        if (living instanceof net.minecraft.world.entity.monster.Spider) {
            traits.add(trait("abilityClimb"));
        }

        // At most one power is added: the first match in inferPower.
        JsonObject power = inferPower(living);
        if (power != null) traits.add(power);

        if (living instanceof net.minecraft.world.entity.monster.Slime) {
            traits.add(trait("traitFloat"));
        }

        // Flying-navigation mobs get a flapping flight plus a plain flight marked as its upgrade,
        // so traitsFor keeps exactly one of them according to classicUpgradeTraits. Other mobs for
        // which m_20068_ is true get plain flight only.
        if (living instanceof net.minecraft.world.entity.Mob mob
                && mob.m_21573_() instanceof net.minecraft.world.entity.ai.navigation.FlyingPathNavigation) {
            JsonObject flap = trait("abilityFlightFlap");
            flap.addProperty("slowdownInWater", true);
            traits.add(flap);
            JsonObject fly = trait("abilityFlight");
            fly.addProperty("upgradeFor", "abilityFlightFlap");
            fly.addProperty("slowdownInWater", true);
            traits.add(fly);
        } else if (living.m_20068_()) {
            traits.add(trait("abilityFlight"));
        }

        double step = living.getStepHeight();
        // Only a step height of at least 1.0 adds the trait: 1.0 stores amount 1.0, while 0.6 adds
        // nothing.
        if (step >= 1.0) {
            JsonObject stepTrait = trait("traitStepHeight");
            stepTrait.addProperty("amount", step);
            traits.add(stepTrait);
        }
        if (living instanceof net.minecraft.world.entity.animal.horse.AbstractHorse) {
            traits.add(trait("abilityRideable"));
        }
        Morph.LOGGER.info("No mob data for {}, inferred traits: {}", id,
                traits.stream().map(t -> t.get("type").getAsString()).toList());
        return new MobData(id.toString(), traits, true);
    }

    /**
     * Classes are tested in the order written and the first match wins; null means the mob gets no
     * power.
     */
    @Nullable
    private static JsonObject inferPower(LivingEntity living) {
        if (living instanceof net.minecraft.world.entity.monster.EnderMan) {
            return trait("abilityTeleport");
        }
        if (living instanceof net.minecraft.world.entity.monster.Creeper) {
            return trait("abilityExplode");
        }
        if (living instanceof net.minecraft.world.entity.monster.Evoker) {
            return trait("abilityFangs");
        }
        if (living instanceof net.minecraft.world.entity.monster.warden.Warden) {
            return trait("abilitySonicBoom");
        }
        if (living instanceof net.minecraft.world.entity.monster.Guardian) {
            return trait("abilityBeam");
        }
        if (living instanceof net.minecraft.world.entity.monster.Ravager) {
            return trait("abilityRoar");
        }
        if (living instanceof net.minecraft.world.entity.animal.goat.Goat) {
            return trait("abilityDash");
        }
        if (living instanceof net.minecraft.world.entity.animal.camel.Camel) {
            // Camel reuses abilityDash with its own values (speed 1.8, lift 0.45, no damage or
            // knockback, a camel sound), while goats get the bare entry.
            JsonObject dash = trait("abilityDash");
            dash.addProperty("speed", 1.8);
            dash.addProperty("lift", 0.45);
            dash.addProperty("damage", 0.0);
            dash.addProperty("knockback", 0.0);
            dash.addProperty("sound", "minecraft:entity.camel.dash");
            return dash;
        }
        if (living instanceof net.minecraft.world.entity.animal.Squid) {
            JsonObject ink = trait("abilityInk");
            ink.addProperty("glow", living instanceof net.minecraft.world.entity.GlowSquid);
            return ink;
        }

        // AbstractSkeleton is tested last, so every class earlier in the chain keeps its own
        // projectile. A Blaze, for example, yields small_fireball, then count 3 and cooldown 60
        // below.
        String projectile = living instanceof net.minecraft.world.entity.monster.Ghast ? "large_fireball"
                : living instanceof net.minecraft.world.entity.monster.Blaze ? "small_fireball"
                : living instanceof net.minecraft.world.entity.boss.wither.WitherBoss ? "wither_skull"
                : living instanceof net.minecraft.world.entity.boss.enderdragon.EnderDragon ? "dragon_fireball"
                : living instanceof net.minecraft.world.entity.animal.SnowGolem ? "snowball"
                : living instanceof net.minecraft.world.entity.animal.horse.Llama ? "llama_spit"
                : living instanceof net.minecraft.world.entity.monster.Shulker ? "shulker_bullet"
                : living instanceof net.minecraft.world.entity.monster.Witch ? "witch_potion"
                : living instanceof net.minecraft.world.entity.monster.AbstractSkeleton ? "arrow"
                : null;
        if (projectile == null) return null;
        JsonObject shoot = trait("abilityProjectile");
        shoot.addProperty("projectile", projectile);
        if (living instanceof net.minecraft.world.entity.monster.Blaze) {
            shoot.addProperty("count", 3);
            shoot.addProperty("cooldown", 60);
        }
        return shoot;
    }

    private static JsonObject trait(String type) {
        JsonObject json = new JsonObject();
        json.addProperty("type", type);
        return json;
    }

    /**
     * The traits a mob contributes: {@linkplain com.dalnevio.MorphConfig#disabledTraits disabled}
     * traits are skipped, and {@linkplain com.dalnevio.trait.Trait#upgradeFor upgrade} traits are
     * only kept when classic upgrade traits are on, in which case they replace the traits they
     * upgrade.
     */
    public static List<Trait> traitsFor(ResourceLocation id, @Nullable LivingEntity instance) {
        // Returns an empty list when get finds no data; the Trait objects are rebuilt from JSON on
        // every call.
        MobData data = get(id, instance);
        List<Trait> traits = new ArrayList<>();
        if (data == null) return traits;

        MorphConfig config = MorphConfig.INSTANCE;
        List<String> upgraded = new ArrayList<>();
        for (Trait trait : data.createTraits()) {
            // Disabled traits are dropped before upgrades are recorded, so a disabled upgrade
            // never removes the trait it upgrades.
            if (config.disabledTraits.contains(trait.type)) continue;
            if (trait.upgradeFor != null && !config.classicUpgradeTraits) continue;
            traits.add(trait);
            if (trait.upgradeFor != null) upgraded.add(trait.upgradeFor);
        }
        // From infer's flying case: with classicUpgradeTraits on, abilityFlight (upgradeFor
        // abilityFlightFlap) stays and abilityFlightFlap is removed here. With it off,
        // abilityFlight was skipped above and abilityFlightFlap stays.
        traits.removeIf(t -> upgraded.contains(t.type));
        return traits;
    }
}
