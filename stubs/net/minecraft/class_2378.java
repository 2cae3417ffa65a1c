// Stand-in for Minecraft's Registry (class_2378): id <-> entry, with an optional loader for data entries.
package net.minecraft;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.Function;

public class class_2378<T> {
    private final Map<class_2960, T> byId = new LinkedHashMap<>();
    private final Map<T, class_2960> ids = new HashMap<>();
    private final Function<class_2960, T> loader;

    public class_2378() {
        this(null);
    }

    public class_2378(Function<class_2960, T> loader) {
        this.loader = loader;
    }

    public static <V, T extends V> T method_10230(class_2378<V> registry, class_2960 id, T entry) {
        if (registry.byId.containsKey(id)) throw new IllegalStateException("Duplicate registration " + id);
        registry.byId.put(id, entry);
        registry.ids.put(entry, id);
        return entry;
    }

    public class_2960 method_10221(T entry) {
        return ids.get(entry);
    }

    public T get(class_2960 id) {
        // An id missing from this registry is built by the loader and registered on the spot;
        // Minecraft's registry lookup only reads and never adds entries.
        if (!byId.containsKey(id) && loader != null) method_10230(this, id, loader.apply(id));
        return byId.get(id);
    }

    public class_6880<T> method_47983(T entry) {
        if (!ids.containsKey(entry)) throw new IllegalStateException("Unregistered entry " + entry);
        return new class_6880.class_6883<>(entry);
    }

    public class_6880.class_6883<T> method_40290(class_5321<T> key) {
        T entry = get(key.value());
        if (entry == null) throw new IllegalStateException("Missing registry entry " + key.value());
        return new class_6880.class_6883<>(entry);
    }

    public Map<class_2960, T> entries() {
        return byId;
    }
}
