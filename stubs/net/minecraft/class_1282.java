// Stand-in for Minecraft's DamageSource (class_1282).
package net.minecraft;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Enumeration;

public class class_1282 {
    private final class_6880<class_8110> type;
    private final class_1297 attacker;

    public class_1282(class_6880<class_8110> type, class_1297 attacker) {
        this.type = type;
        this.attacker = attacker;
    }

    public class_1297 method_5529() {
        return attacker;
    }

    public class_8110 type() {
        return type.comp_349();
    }

    public class_2561 deathMessage(class_1309 killed) {
        String key = "death.attack." + type().msgId();
        return attacker == null ? class_2561.method_43469(key, killed.method_5477())
                : class_2561.method_43469(key, killed.method_5477(), attacker.method_5477());
    }

    /** Whether the damage type is listed in the tag data/minecraft/tags/damage_type/<tag>.json. */
    public boolean isIn(String tag) {
        try {
            // Tag files are reread on each call and values match only as plain id strings, so #tag
            // references or object entries never match, unlike Minecraft's loaded tags.
            Enumeration<URL> files = class_1282.class.getClassLoader().getResources("data/minecraft/tags/damage_type/" + tag + ".json");
            while (files.hasMoreElements()) {
                try (InputStream in = files.nextElement().openStream()) {
                    for (JsonElement value : JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8))
                            .getAsJsonObject().getAsJsonArray("values")) {
                        if (value.getAsString().equals(type().id().toString())) return true;
                    }
                }
            }
            return false;
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
    }
}
