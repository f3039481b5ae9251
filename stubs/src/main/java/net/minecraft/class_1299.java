// Stand-in for Minecraft's EntityType (intermediary class_1299): an entity kind's name, size, attributes and factory.
package net.minecraft;

import java.util.Map;
import java.util.function.BiFunction;

public class class_1299<T extends class_1297> {
    public final String name;
    public final float width;
    public final float height;
    /** The attributes this kind has, with their default base values. */
    public final Map<class_1320, Double> attributes;
    public final boolean burnsInDaylight;
    private final BiFunction<class_1299<T>, class_1937, T> factory;

    public class_1299(String name, float width, float height, Map<class_1320, Double> attributes, boolean burnsInDaylight,
                      BiFunction<class_1299<T>, class_1937, T> factory) {
        this.name = name;
        this.width = width;
        this.height = height;
        this.attributes = attributes;
        this.burnsInDaylight = burnsInDaylight;
        this.factory = factory;
    }

    public T create(class_1937 world) { return factory.apply(this, world); }
    @Override public String toString() { return name; }
}
