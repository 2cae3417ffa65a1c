// Stand-in for Minecraft's DamageType (class_8110): read from data/<ns>/damage_type/<path>.json.
package net.minecraft;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;

public record class_8110(class_2960 id, String msgId) {
    public static class_8110 load(class_2960 id) {
        String path = "data/" + id.namespace() + "/damage_type/" + id.path() + ".json";
        try (InputStream in = class_8110.class.getClassLoader().getResourceAsStream(path)) {
            if (in == null) throw new IllegalStateException("Missing damage type " + id + " (" + path + ")");
            JsonObject json = JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
            // Reads only message_id; Minecraft's damage type also carries scaling, exhaustion and
            // effects.
            return new class_8110(id, json.get("message_id").getAsString());
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
    }
}
