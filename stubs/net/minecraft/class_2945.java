// Stand-in for Minecraft's DataTracker (class_2945): values synced from server to client.
package net.minecraft;

import java.util.HashMap;
import java.util.Map;

public class class_2945 {
    private static int nextId;
    private final Map<class_2940<?>, Object> values;

    private class_2945(Map<class_2940<?>, Object> values) {
        this.values = values;
    }

    public static <T> class_2940<T> method_12791(Class<? extends class_1297> owner, class_2941<T> handler) {
        // The owner class is ignored, and ids come from one counter shared by every class;
        // Minecraft numbers tracked data per entity class.
        return new class_2940<>(nextId++, handler);
    }

    @SuppressWarnings("unchecked")
    public <T> T method_12789(class_2940<T> data) {
        if (!values.containsKey(data)) throw new IllegalStateException("Unregistered tracked data " + data);
        return (T) values.get(data);
    }

    public <T> void method_12778(class_2940<T> data, T value) {
        method_12789(data);
        values.put(data, value);
    }

    public void copyFrom(class_2945 other) {
        values.putAll(other.values);
    }

    public static class class_9222 {
        private final Map<class_2940<?>, Object> values = new HashMap<>();

        public <T> class_9222 method_56912(class_2940<T> data, T value) {
            values.put(data, value);
            return this;
        }

        public class_2945 build() {
            return new class_2945(values);
        }
    }
}
