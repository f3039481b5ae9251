// Stand-in for Minecraft's RegistryKeys (intermediary class_7924): the item registry's key.
package net.minecraft;

public class class_7924 {
    public static final class_5321<class_2378<class_1792>> field_41197 = class_5321.ofRegistry(class_2960.parse("item"));
}
