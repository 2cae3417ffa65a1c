// Stand-in for Minecraft's GameRules (class_1928): boolean rules with their defaults.
package net.minecraft;

import java.util.HashMap;
import java.util.Map;

/**
 * Unset rules read their default; only doMobGriefing is declared.
 */
public class class_1928 {
    public static final class_4313<Boolean> field_19388 = new class_4313<>("doMobGriefing", true);

    private final Map<class_4313<Boolean>, Boolean> values = new HashMap<>();

    public boolean method_8355(class_4313<Boolean> key) {
        return values.getOrDefault(key, key.defaultValue());
    }

    public void set(class_4313<Boolean> key, boolean value) {
        values.put(key, value);
    }

    public record class_4313<T>(String name, T defaultValue) {
    }
}
