// Stand-in for Minecraft's Language: every loaded mod's en_us texts, as Forge loads them on the server too.
package net.minecraft.locale;

import com.google.gson.JsonParser;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class Language {
    private static final Map<String, String> TEXTS = load();

    private Language() {}

    /**
     * Static here; Minecraft's is an instance method reached through Language.getInstance().
     */
    public static String getOrDefault(String key) { return TEXTS.getOrDefault(key, key); }

    private static Map<String, String> load() {
        Map<String, String> texts = new HashMap<>();
        ClassLoader loader = Language.class.getClassLoader();
        try {
            for (URL toml : java.util.Collections.list(loader.getResources("META-INF/mods.toml"))) {
                String text;
                try (InputStream in = toml.openStream()) {
                    text = new String(in.readAllBytes(), StandardCharsets.UTF_8);
                }
                Matcher m = Pattern.compile("modId\\s*=\\s*\"([a-z0-9_]+)\"").matcher(text);
                while (m.find()) {
                    InputStream lang = loader.getResourceAsStream("assets/" + m.group(1) + "/lang/en_us.json");
                    if (lang == null) continue;
                    try (var reader = new InputStreamReader(lang, StandardCharsets.UTF_8)) {
                        JsonParser.parseReader(reader).getAsJsonObject().entrySet()
                                .forEach(e -> texts.put(e.getKey(), e.getValue().getAsString()));
                    }
                }
            }
        } catch (Exception e) {
            // Any bad file stops startup here; Minecraft's loader logs the failure and goes on
            // without that file.
            throw new IllegalStateException("Could not load the language files", e);
        }
        return texts;
    }
}
