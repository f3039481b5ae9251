// Stand-in for Minecraft's EntityAttribute (intermediary class_1320): a named attribute.
package net.minecraft;

public record class_1320(String name) {
    @Override public String toString() { return name; }
}
