// Stand-in for Minecraft's DynamicRegistryManager (class_5455): data-driven registries loaded from the classpath.
package net.minecraft;

import java.util.HashMap;
import java.util.Map;

public class class_5455 {
    private final Map<class_2960, class_2378<?>> registries = new HashMap<>();

    @SuppressWarnings("unchecked")
    public <T> class_2378<T> method_30530(class_5321<? extends class_2378<? extends T>> key) {
        // Any registry but damage types throws here; Minecraft's manager holds many.
        if (!key.value().equals(class_7924.field_42534.value())) throw new IllegalArgumentException("Unknown registry " + key.value());
        return (class_2378<T>) registries.computeIfAbsent(key.value(), id -> new class_2378<>(class_8110::load));
    }
}
