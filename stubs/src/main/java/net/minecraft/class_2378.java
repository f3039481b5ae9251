// Stand-in for Minecraft's Registry (intermediary class_2378): an ordered map of ids to entries.
package net.minecraft;

import java.util.LinkedHashMap;
import java.util.Map;

public class class_2378<T> {
    private final Map<class_2960, T> entries = new LinkedHashMap<>();

    public static <T> T method_39197(class_2378<? super T> registry, class_5321<T> key, T entry) {
        return method_10230(registry, key.method_29177(), entry);
    }

    public static <V, T extends V> T method_10230(class_2378<V> registry, class_2960 id, T entry) {
        // Never frozen, unlike Minecraft's registries, so late registration works.
        if (registry.entries.putIfAbsent(id, entry) != null) throw new IllegalStateException("Duplicate registration " + id);
        return entry;
    }

    public T get(class_2960 id) { return entries.get(id); }
    public Map<class_2960, T> entries() { return entries; }
}
