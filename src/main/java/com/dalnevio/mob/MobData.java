package com.dalnevio.mob;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.dalnevio.Morph;
import com.dalnevio.trait.Trait;
import com.dalnevio.trait.TraitRegistry;

import java.util.ArrayList;
import java.util.List;

/**
 * A parsed mob data file: which entity it describes and the traits it grants. Trait objects are
 * kept as raw JSON until {@link #createTraits()} instantiates them. The {@code inferred} flag
 * marks data synthesized from a mob's vanilla behaviour rather than read from a file.
 */
public record MobData(String forEntity, List<JsonObject> traits, boolean inferred) {

    private static final Gson GSON = new Gson();

    /**
     * Builds new Trait objects on each call. Entries without a type, or whose type is null or not a
     * plain value, are skipped silently. Unknown types and parse failures are logged and skipped,
     * so one bad entry never drops the rest.
     */
    public List<Trait> createTraits() {
        List<Trait> list = new ArrayList<>();
        for (JsonObject json : traits) {
            if (!json.has("type") || !json.get("type").isJsonPrimitive()) continue;
            String type = json.get("type").getAsString();
            Class<? extends Trait> clazz = TraitRegistry.get(type);
            if (clazz == null) {
                Morph.LOGGER.warn("Unknown trait type {} for {}", type, forEntity);
                continue;
            }
            try {
                Trait trait = GSON.fromJson(json, clazz);
                // Assigned after parsing, so the stored type is always the key used for the
                // registry lookup.
                trait.type = type;
                list.add(trait);
            } catch (Exception e) {
                Morph.LOGGER.error("Could not read trait {} for {}", type, forEntity, e);
            }
        }
        return list;
    }
}
