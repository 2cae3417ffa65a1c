// Stand-in for Minecraft's NbtCompound (class_2487): named values.
package net.minecraft;

import java.util.HashMap;
import java.util.Map;

/**
 * Stores untyped objects, unlike Minecraft's typed tags; missing booleans read false.
 */
public class class_2487 {
    private final Map<String, Object> values = new HashMap<>();

    public void put(String key, Object value) {
        values.put(key, value);
    }

    @SuppressWarnings("unchecked")
    public <T> T get(String key, T fallback) {
        return (T) values.getOrDefault(key, fallback);
    }

    public boolean contains(String key) {
        return values.containsKey(key);
    }

    public void method_10551(String key) {
        values.remove(key);
    }

    public void method_10556(String key, boolean value) {
        put(key, value);
    }

    public boolean method_10577(String key) {
        return get(key, false);
    }
}
