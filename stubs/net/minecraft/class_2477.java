// Stand-in for Minecraft's Language (class_2477): en_us.json of minecraft and each loaded mod, from the classpath.
package net.minecraft;

import com.google.gson.JsonParser;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import net.fabricmc.loader.Launch;

/**
 * Loads each namespace's en_us.json from the classpath on the first lookup, and returns an unknown
 * key as itself, as Minecraft does.
 */
public final class class_2477 {
    private static final Map<String, String> TRANSLATIONS = new HashMap<>();

    private class_2477() {
    }

    public static String translate(String key) {
        if (TRANSLATIONS.isEmpty()) load();
        return TRANSLATIONS.getOrDefault(key, key);
    }

    private static void load() {
        for (String namespace : Launch.namespaces()) {
            String path = "assets/" + namespace + "/lang/en_us.json";
            try (InputStream in = class_2477.class.getClassLoader().getResourceAsStream(path)) {
                if (in != null) JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject()
                        .entrySet().forEach(e -> TRANSLATIONS.put(e.getKey(), e.getValue().getAsString()));
            } catch (java.io.IOException e) {
                throw new IllegalStateException(e);
            }
        }
    }
}
