package com.dalnevio;

import com.dalnevio.morph.AttributeConfig;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonParseException;
import com.google.gson.annotations.SerializedName;

import java.io.Reader;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.function.Supplier;
import java.util.stream.Stream;

import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.fml.loading.FMLPaths;

/**
 * Server-side settings, read from config/morph/morph.json. Gson fills the fields by name, so a file
 * that leaves a setting out keeps that setting's default.
 */
public class MorphConfig {
    public static MorphConfig INSTANCE = new MorphConfig();

    private static final Gson GSON = new GsonBuilder().setPrettyPrinting().create();

    public enum Mode {
        // Forms are collected from kills and picked in the selector.
        @SerializedName("classic") CLASSIC,
        // A kill turns the killer into the victim at once; there is no collection to pick from.
        @SerializedName("disguise") DISGUISE,
        // Kills grant nothing; forms come from the /morph command only.
        @SerializedName("commandOnly") COMMAND_ONLY
    }

    public enum FilterType {
        // Only the listed players may.
        @SerializedName("whitelist") WHITELIST,
        // Everyone but the listed players may.
        @SerializedName("blacklist") BLACKLIST
    }

    public Mode mode = Mode.CLASSIC;
    public int morphTime = 20;
    public boolean silentMorphs = false;
    public boolean inferTraitsForUnknownMobs = true;
    public boolean classicUpgradeTraits = true;
    public boolean commandAllowSelector = true;
    public boolean morphSkinWhilstInvisible = false;
    public boolean aggressiveSizeRecalculation = false;
    public FilterType morphFilterType = FilterType.BLACKLIST;
    public List<String> morphFilterNames = new ArrayList<>();
    public FilterType selectorFilterType = FilterType.BLACKLIST;
    public List<String> selectorFilterNames = new ArrayList<>();
    public List<String> disabledMobs = new ArrayList<>();
    public List<String> disabledTraits = new ArrayList<>();
    // Attribute id -> how a form's value is judged and capped. Listing the key replaces the whole
    // default map, so a server can drop attributes as well as change caps.
    public Map<String, AttributeConfig> supportedAttributes = defaultAttributes();

    // Parsed from supportedAttributes on load; transient keeps it out of the file.
    public transient Map<ResourceLocation, AttributeConfig> supportedAttributeMap = new LinkedHashMap<>();

    private static Map<String, AttributeConfig> defaultAttributes() {
        Map<String, AttributeConfig> map = new LinkedHashMap<>();
        map.put("minecraft:generic.max_health", new AttributeConfig(true, 100.0));
        map.put("minecraft:generic.movement_speed", new AttributeConfig(true, 0.4));
        map.put("minecraft:generic.flying_speed", new AttributeConfig(true, 0.6));
        map.put("minecraft:generic.attack_damage", new AttributeConfig(true, 20.0));
        map.put("minecraft:generic.armor", new AttributeConfig(true, 20.0));
        map.put("minecraft:generic.armor_toughness", new AttributeConfig(true, 8.0));
        map.put("minecraft:generic.knockback_resistance", new AttributeConfig(true, 1.0));
        return map;
    }

    public static Path dir() {
        return FMLPaths.CONFIGDIR.get().resolve("morph");
    }

    public static void load() {
        MorphConfig config = readOrCreate("morph.json", MorphConfig.class, MorphConfig::new);
        // Gson leaves null where the file names an unknown mode or filter type, or writes null.
        if (Stream.of(config.mode, config.morphFilterType, config.morphFilterNames, config.selectorFilterType,
                config.selectorFilterNames, config.disabledMobs, config.disabledTraits, config.supportedAttributes)
                .anyMatch(Objects::isNull)) {
            Morph.LOGGER.error("morph.json has an unknown or null setting, using the defaults");
            config = new MorphConfig();
        }
        for (var entry : config.supportedAttributes.entrySet()) {
            ResourceLocation id = ResourceLocation.m_135820_(entry.getKey());
            if (id == null || entry.getValue() == null)
                Morph.LOGGER.error("Skipping supported attribute {} in morph.json", entry.getKey());
            else
                config.supportedAttributeMap.put(id, entry.getValue());
        }
        INSTANCE = config;
    }

    /**
     * Reads a config file of the mod's folder into a new T. An absent file is written with the
     * defaults; a file that cannot be read is logged and the defaults stand.
     */
    public static <T> T readOrCreate(String fileName, Class<T> type, Supplier<T> defaults) {
        Path file = dir().resolve(fileName);
        try {
            if (!Files.exists(file)) {
                T config = defaults.get();
                Files.createDirectories(file.getParent());
                Files.writeString(file, GSON.toJson(config));
                return config;
            }
            try (Reader reader = Files.newBufferedReader(file)) {
                T config = GSON.fromJson(reader, type);
                if (config == null) throw new JsonParseException("empty file");
                return config;
            }
        } catch (Exception e) {
            Morph.LOGGER.error("Could not read {}, using the defaults", file, e);
            return defaults.get();
        }
    }

    public static boolean isPlayerAllowed(String name, FilterType type, List<String> names) {
        // Player names are unique regardless of case, so the list is matched the same way.
        boolean listed = names.stream().anyMatch(name::equalsIgnoreCase);
        return type == FilterType.WHITELIST ? listed : !listed;
    }

    public boolean isClassic() {
        return mode == Mode.CLASSIC;
    }

    public boolean isDisguise() {
        return mode == Mode.DISGUISE;
    }

    public boolean isCommandOnly() {
        return mode == Mode.COMMAND_ONLY;
    }

    public boolean isMobDisabled(ResourceLocation id) {
        // Parsed, so "pig" disables minecraft:pig too.
        return disabledMobs.stream().anyMatch(s -> id.equals(ResourceLocation.m_135820_(s)));
    }
}
