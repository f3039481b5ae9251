// Stand-in for Minecraft's RegistryKey (intermediary class_5321): a registry id plus an entry id.
package net.minecraft;

public record class_5321<T>(class_2960 registry, class_2960 value) {
    public static <T> class_5321<T> method_29179(class_5321<? extends class_2378<T>> registry, class_2960 id) {
        return new class_5321<>(registry.value(), id);
    }

    public static <T> class_5321<class_2378<T>> ofRegistry(class_2960 id) { return new class_5321<>(class_2960.parse("root"), id); }

    public class_2960 method_29177() { return value; }
    /**
     * Prints only the entry id; Minecraft also prints the registry.
     */
    @Override public String toString() { return value.toString(); }
}
